package gnnt.MEBS.news_prodamation.fragment;

import gnnt.MEBS.FrameWork.fragment.BaseFragment;

/**
 * 资讯Fragment基类
 */
public class BaseNewsFragment extends BaseFragment
{
}
