/*
 * Feeds a ViewPager one page per news section in the held list; each page is a fragment showing
 * the section's name centred in a plain TextView, passed in through fragment arguments under
 * "name". setNewsModes swaps the list, and because every page reports POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and rebuild all pages, so pages always match the new
 * list.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;

import java.util.List;

/**
 * 资讯页Adapter，每个版块一页
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Held by reference, not copied; the page count and page names are read from it on each call.
	 */
	private List<NewsMode> newsModes;

	public NewsPagerAdapter(FragmentManager fm, List<NewsMode> newsModes)
	{
		super(fm);
		this.newsModes = newsModes;
	}

	/** 更换版块，重建所有页 */
	public void setNewsModes(List<NewsMode> newsModes)
	{
		this.newsModes = newsModes;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position)
	{
		NewsPageFragment fragment = new NewsPageFragment();
		Bundle args = new Bundle();
		args.putString("name", this.newsModes.get(position).getName());
		// Passed as arguments rather than through a constructor because FragmentStatePagerAdapter
		// may recreate the fragment with its no-argument constructor, and the arguments bundle
		// survives that.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount()
	{
		return this.newsModes.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Without this, pages already built would keep their old section names after setNewsModes.
		return POSITION_NONE;
	}

	/**
	 * 一个版块的页
	 */
	public static class NewsPageFragment extends Fragment
	{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			TextView textView = new TextView(this.getActivity());
			textView.setGravity(Gravity.CENTER);
			textView.setText(this.getArguments().getString("name"));
			return textView;
		}
	}
}
