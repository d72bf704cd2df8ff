/*
 * Hosts a NewsFragment as the whole content of the screen.
 */
package gnnt.MEBS.news_prodamation.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import gnnt.MEBS.news_prodamation.fragment.NewsFragment;

/**
 * 资讯界面
 */
public class NewsActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the existing fragment, so adding again would
		// stack a second copy.
		if (savedInstanceState == null)
		{
			this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commit();
		}
	}
}
