/*
 * Shows only the news search title.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.app.Activity;
import android.os.Bundle;

import gnnt.MEBS.FrameWork1.R;

/**
 * 资讯历史搜索界面
 */
public class NewsHistorySearchActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.news_search);
	}
}
