package gnnt.MEBS.news_prodamation.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.FrameWork.fragment.BaseFragment;

/**
 * 资讯Fragment基类：子类用短名字的方法，这里对应到Fragment的方法
 */
public class BaseNewsFragment extends BaseFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.a(savedInstanceState);
	}

	public void a(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return this.a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		this.a(view, savedInstanceState);
	}

	public void a(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		this.a(requestCode, resultCode, data);
	}

	public void a(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void a(Intent intent)
	{
		this.startActivity(intent);
	}

	public void a(Intent intent, int requestCode)
	{
		this.startActivityForResult(intent, requestCode);
	}

	public FragmentActivity q()
	{
		return this.getActivity();
	}

	public Resources r()
	{
		return this.getResources();
	}

	public FragmentManager s()
	{
		return this.getFragmentManager();
	}

	public String m()
	{
		return this.tag;
	}
}
