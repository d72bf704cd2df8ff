/*
 * Shows news sections as a row of radio-button tabs in a horizontal scroll bar above a ViewPager,
 * with an underline view tracking the selected tab. onCreate loads the section list from
 * NewsModeDb, falling back to the default sections when no ordered ones exist, and onCreateView
 * builds the tabs and pager from it. Tab checks move the pager, while pager swipes check the
 * matching tab, scroll the bar and slide the underline. An OK result from the order screen reloads
 * the sections and rebuilds the tabs, and tapping the title requests the server name, which is
 * shown in a toast.
 */
package gnnt.MEBS.news_prodamation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;
import gnnt.MEBS.news_prodamation.VO.request.GetServerNameRequestVO;
import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.activity.NewsOrderActivity;
import gnnt.MEBS.news_prodamation.adapter.NewsPagerAdapter;
import gnnt.MEBS.news_prodamation.db.NewsModeDb;
import gnnt.MEBS.news_prodamation.task.GetServerNameTask;

import java.util.List;

/**
 * 资讯Fragment
 */
public class NewsFragment extends BaseNewsFragment implements OnClickListener
{
	/**
	 * Request code for the order screen, matched in onActivityResult.
	 */
	private static final int REQUEST_ORDER = 1;
	/**
	 * Applied in dip to every tab. The first tab is then set again with setTextSize(float), which
	 * TextView reads as sp.
	 */
	private static final float NAV_TEXT_SIZE = 20F;
	private static final float SELECTED_TEXT_SIZE = 20F;
	/** 导航条文字左右padding(dp) */
	private static final int NAV_PADDING_DP = 10;

	/**
	 * Set to the host activity in onCreate and used for views, resources, intents and toasts.
	 */
	private Context context;
	private TextView titleView;

	private RadioGroup navGroup;
	private ViewPager pager;
	private View navLine;
	private HorizontalScrollView navScroll;

	private ImageButton backButton;
	private ImageButton searchButton;
	private ImageButton orderButton;

	private NewsPagerAdapter pagerAdapter;
	private NewsModeDb newsDb;
	private List<NewsModeResponseVO.NewsMode> newsModes;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.context = this.getActivity();
		this.newsDb = NewsModeDb.getInstance(this.context);
		// Both lookups run before any view exists, and the result decides in onCreateView whether
		// the tabs and pager are built.
		this.newsModes = this.newsDb.getOrderedNewsModes();
		if (this.newsModes == null || this.newsModes.isEmpty())
		{ // 不存在表或是没有数据的情况
			this.newsModes = this.newsDb.getDefaultNewsModes();
		}
		// serverNameListener is assigned by a field initializer during construction, so it is
		// already non-null when onCreate passes it here.
		setRepVOReceiver(this.serverNameListener);
	}

	private RepVOReceiver serverNameListener = new RepVOReceiver()
	{
		@Override
		public void onReceiveRepVO(RepVO repVO)
		{
			if (repVO instanceof GetServerNameResponseVO)
			{
				GetServerNameResponseVO getServerNameResponseVO = (GetServerNameResponseVO) repVO;
				// Only a result with retCode 0 shows anything; a missing result or any other code
				// is ignored.
				if (getServerNameResponseVO.getResult() != null && getServerNameResponseVO.getResult().getRetCode() == 0)
				{
					Toast.makeText(context, getServerNameResponseVO.getResult().getServerName(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.np_fragment_news, container, false);

		this.titleView = (TextView) view.findViewById(R.id.tv_news_title);
		this.navGroup = (RadioGroup) view.findViewById(R.id.radiogroup_news_nav);
		this.pager = (ViewPager) view.findViewById(R.id.viewpager_news_page);
		/** 导航条下划线 */
		this.navLine = view.findViewById(R.id.view_news_nav_line);
		this.navScroll = (HorizontalScrollView) view.findViewById(R.id.scrollview_news_nav);
		this.backButton = (ImageButton) view.findViewById(R.id.imgBtn_back);
		this.searchButton = (ImageButton) view.findViewById(R.id.imgBtn_search);
		this.orderButton = (ImageButton) view.findViewById(R.id.imgBtn_news_order);

		this.titleView.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		this.orderButton.setOnClickListener(this);
		// 如果没有资讯版块数据，则不需要执行数据初始化
		if (this.newsModes != null)
		{
			// An empty list still passes the null check: buildNavTabs then logs and returns
			// without tabs, while setupPager still builds an adapter over zero sections.
			this.buildNavTabs();
			this.setupPager();
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	private void buildNavTabs()
	{
		if (this.newsModes == null || this.newsModes.isEmpty())
		{
			GnntLog.e(this.tag, "初始化失败资讯版块失败");
			return;
		}
		for (int i = 0; i < this.newsModes.size(); i++)
		{
			RadioButton radio = new RadioButton(this.context);
			// Id and tag both equal the section index. navCheckListener looks the tab up by id and
			// reads its tag as the page number, and the pager callbacks find it with getChildAt at
			// the same index.
			radio.setId(i);
			radio.setTag(i);
			radio.setText(this.newsModes.get(i).getName());
			radio.setGravity(Gravity.CENTER);
			// 去掉radio默认图标
			ColorDrawable colorDrawable = new ColorDrawable(android.R.color.transparent);
			colorDrawable.setBounds(0, 0, colorDrawable.getIntrinsicWidth(), colorDrawable.getIntrinsicHeight());
			radio.setButtonDrawable(colorDrawable);
			radio.setTextColor(this.getResources().getColorStateList(R.color.selector_news_radiobutton_text));
			radio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NAV_TEXT_SIZE);
			radio.setPadding(DisplayUtil.dip2px(this.context, NAV_PADDING_DP), 0,
					DisplayUtil.dip2px(this.context, NAV_PADDING_DP), 0);
			// add to group
			this.navGroup.addView(radio);
			// Set after addView. Wrap-content width makes each tab as wide as its text plus
			// padding, and the underline later copies that width.
			radio.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// The listener is attached only after all tabs exist, so checking the first tab below
		// already reaches navCheckListener.
		this.navGroup.setOnCheckedChangeListener(this.navCheckListener);
		// When it fires, clearCheck passes checkedId -1, for which findViewById finds no view, so
		// the listener's null check skips it.
		this.navGroup.clearCheck();
		// 设置默认选中
		RadioButton defaultRadio = (RadioButton) this.navGroup.getChildAt(0);
		// Child 0 exists because the empty case returned early above.
		defaultRadio.setChecked(true);
		defaultRadio.setTextSize(SELECTED_TEXT_SIZE);
		// Measuring with an unspecified width gives the tab's natural width even before layout has
		// run. The underline copies that width and is offset by the tab's left plus the side
		// padding.
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		defaultRadio.measure(widthMeasureSpec, 0);
		LayoutParams lineLayoutParams = (LayoutParams) this.navLine.getLayoutParams();
		lineLayoutParams.setMargins(defaultRadio.getLeft() + DisplayUtil.dip2px(this.context, NAV_PADDING_DP), 0, 0, 0);
		lineLayoutParams.width = defaultRadio.getMeasuredWidth();
		this.navLine.setLayoutParams(lineLayoutParams);
	}

	/**
	 * 设置ViewPager
	 */
	private void setupPager()
	{
		// ViewPager pagerAdapter
		this.pagerAdapter = new NewsPagerAdapter(this.getFragmentManager(), this.newsModes);
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setOnPageChangeListener(this.pageChangeListener);
	}

	/**
	 * Maps a checked tab to its page through the tag; passing false jumps to the page without the
	 * slide animation.
	 */
	private RadioGroup.OnCheckedChangeListener navCheckListener = new RadioGroup.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			RadioButton radio = (RadioButton) group.findViewById(checkedId);
			if (radio != null)
				NewsFragment.this.pager.setCurrentItem(Integer.valueOf(radio.getTag().toString()), false);
		}
	};

	/**
	 * ViewPager的PageChangeListener(页面变化时的监听器)
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int position)
		{
			// Checking the tab also fires navCheckListener, which asks the pager for the page it
			// is already on.
			RadioButton radio = (RadioButton) NewsFragment.this.navGroup.getChildAt(position);
			// 实现滑动后的效果
			if (radio != null)
			{
				radio.setChecked(true);
				int currentLeft = NewsFragment.this.navScroll.getScrollX();
				int currentRight = currentLeft + NewsFragment.this.navScroll.getWidth();
				// Scrolls only when the tab, widened by one tab width on each side, leaves the
				// visible range scrollX..scrollX+width. For example, with a 600-wide bar and a
				// 100-wide tab at 900, x = 900 - (600-100)/2 = 650, which centers the tab in
				// 650..1250.
				if ((radio.getLeft() - radio.getWidth() < currentLeft) || (radio.getRight() + radio.getWidth() > currentRight))
				{
					int x = radio.getLeft() - (NewsFragment.this.navScroll.getWidth() - radio.getWidth()) / 2;
					NewsFragment.this.navScroll.smoothScrollTo(x, 0);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// position is the page on the left of the swipe, and positionOffset runs from 0 to 1
			// toward the next page.
			RadioButton currentSelRadio = (RadioButton) NewsFragment.this.navGroup.getChildAt(position);
			RadioButton nextSelRadio = null;
			if (position < NewsFragment.this.navGroup.getChildCount())
			{
				// getChildAt returns null past the last tab, so on the last page nextSelRadio
				// stays null and the underline keeps the current tab's width.
				nextSelRadio = (RadioButton) NewsFragment.this.navGroup.getChildAt(position + 1);
			}
			if (currentSelRadio != null)
			{
				// Interpolates both the underline's left margin and its width. For example, a
				// current width of 100, a next width of 140 and an offset of 0.5 give a margin of
				// left+50 and a width of 100+40*0.5 = 120.
				int slideOffset = (int) (currentSelRadio.getWidth() * positionOffset);
				LayoutParams lineParam = (LayoutParams) NewsFragment.this.navLine.getLayoutParams();
				lineParam.setMargins(currentSelRadio.getLeft() + slideOffset, 0, 0, 0);
				int width = 0;
				if (nextSelRadio != null)
				{
					width = (int) (currentSelRadio.getWidth() + (nextSelRadio.getWidth() - currentSelRadio.getWidth())
							* positionOffset);
				}
				else
				{
					width = currentSelRadio.getWidth();
				}

				// Tab widths are 0 before the tabs are laid out, and skipping 0 keeps the width
				// set in buildNavTabs.
				if (width != 0)
				{
					lineParam.width = width;
				}

				NewsFragment.this.navLine.setLayoutParams(lineParam);
			}
		}

		// 页面滑动状态
		@Override
		public void onPageScrollStateChanged(int state)
		{

		}
	};

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.imgBtn_back: // 返回
			{
				this.getActivity().finish();
				break;
			}
			case R.id.tv_news_title: // 标题
			{
				this.requestServerName();
				break;
			}
			case R.id.imgBtn_search: // 搜索
			{
				Intent intent = new Intent(this.context, NewsHistorySearchActivity.class);
				this.startActivity(intent);
				break;
			}
			case R.id.imgBtn_news_order: // 订阅
			{
				Intent intent = new Intent(this.context, NewsOrderActivity.class);
				// REQUEST_ORDER makes onActivityResult reload the sections when the order screen
				// returns RESULT_OK.
				this.startActivityForResult(intent, REQUEST_ORDER);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any other result, such as backing out, leaves the current tabs and pages as they are.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case REQUEST_ORDER:
				{ // 资讯订阅返回
					// 从数据库中获取数据,如果没有就直接获取默认数据
					this.newsModes = this.newsDb.getOrderedNewsModes();
					if (this.newsModes == null || this.newsModes.isEmpty())
					{ // 不存在表或是没有数据的情况
						this.newsModes = this.newsDb.getDefaultNewsModes();
					}

					// 这里先清空导航条容器和更新ViewPager的数据源
					this.navGroup.removeAllViews();
					// pagerAdapter is set only in setupPager, which runs only when onCreateView
					// had a non-null section list. The tabs are removed first because buildNavTabs
					// appends new ones with ids starting from 0.
					this.pagerAdapter.setNewsModes(this.newsModes);
					// Rebuilding re-checks the first tab and moves the underline back to it.
					this.buildNavTabs();
					break;
				}
				default:
					break;
			}
		}
	}

	/** 请求服务器名称 */
	private void requestServerName()
	{
		// The pins code and session ID both come from the user info held by AppContext.
		GetServerNameRequestVO getServerNameRequestVO = new GetServerNameRequestVO();
		getServerNameRequestVO.setPinsCode(AppContext.getInstance().getUserInfo().getPinsCode());
		getServerNameRequestVO.setSessionID(AppContext.getInstance().getUserInfo().getSessionID());
		GetServerNameTask task = new GetServerNameTask(this, getServerNameRequestVO);
		task.setTaskType(2);
		// The task is queued on MainService instead of running here. serverNameListener, passed to
		// setRepVOReceiver in onCreate, is the code in this class that handles a
		// GetServerNameResponseVO.
		MainService.addTask(task);
	}

}
