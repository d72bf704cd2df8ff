/*
 * Base class that holds the RepVOReceiver NetworkTask delivers to, and a tag set to the simple
 * class name. onBackPressed returns true, which lets MarketActivity close; subclasses return false
 * to keep the screen open.
 */
package gnnt.MEBS.FrameWork.fragment;

import android.support.v4.app.Fragment;

import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;

/*
 * Fragment基类，网络任务的响应交给它的响应回调接口
 */
public class BaseFragment extends Fragment{
	/**
	 * Example: a SignedMarketFragment gets "SignedMarketFragment".
	 */
	protected String tag = getClass().getSimpleName();
	private RepVOReceiver repVOReceiver;

	public RepVOReceiver getRepVOReceiver() {
		return repVOReceiver;
	}

	public void setRepVOReceiver(RepVOReceiver repVOReceiver) {
		this.repVOReceiver = repVOReceiver;
	}

	/**
	 * 返回键按下时调用
	 * @return true 可以关闭界面
	 */
	public boolean onBackPressed(){
		return true;
	}
}
