/*
 * Tests the news screen against the server double: the default sections become radio tabs and
 * pager pages that stay in step; the title toasts the server's name; search opens the search
 * screen. The order screen saves a subscription, RESULT_OK rebuilds the tabs while cancel keeps
 * them, and the saved choice persists for new news and order screens.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.activity.NewsActivity;
import gnnt.MEBS.news_prodamation.activity.NewsHistorySearchActivity;
import gnnt.MEBS.news_prodamation.activity.NewsOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestCase {
	/**
	 * Joins the tab labels with spaces and asserts the pager has exactly one page per tab.
	 */
	private static String tabs(Activity activity) {
		RadioGroup group = activity.findViewById(R.id.radiogroup_news_nav);
		ViewPager pager = activity.findViewById(R.id.viewpager_news_page);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++)
			names.append(((RadioButton) group.getChildAt(i)).getText()).append(' ');
		assertEquals(group.getChildCount(), pager.getAdapter().getCount());
		return names.toString().trim();
	}

	@Test
	public void defaultModesAreTabsAndPagesInStep() {
		Activity activity = Robolectric.setupActivity(NewsActivity.class);
		// With nothing saved the four default sections appear in this order.
		assertEquals("要闻 公告 行情 政策", tabs(activity));
		RadioGroup group = activity.findViewById(R.id.radiogroup_news_nav);
		ViewPager pager = activity.findViewById(R.id.viewpager_news_page);
		((RadioButton) group.getChildAt(2)).setChecked(true);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
		activity.findViewById(R.id.imgBtn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titleToastsServerNameAndSearchOpensSearch() throws Exception {
		Activity activity = Robolectric.setupActivity(NewsActivity.class);
		activity.findViewById(R.id.tv_news_title).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("本机测试服务器", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.imgBtn_search).performClick();
		assertEquals(NewsHistorySearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedOrderRebuildsTabsAndCancelKeepsThem() {
		Activity activity = Robolectric.setupActivity(NewsActivity.class);
		activity.findViewById(R.id.imgBtn_news_order).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// Peek leaves the intent queued; it only checks that the order screen was asked for a
		// result.
		Intent order = shadow.peekNextStartedActivityForResult().intent;
		assertEquals(NewsOrderActivity.class.getName(), order.getComponent().getClassName());

		// The order screen is built from that same intent.
		Activity orderActivity = Robolectric.buildActivity(NewsOrderActivity.class, order).setup().get();
		ListView list = orderActivity.findViewById(R.id.lv_news_mode);
		// Checking rows 1 and 3 of the default list subscribes 公告 and 政策, in that order.
		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		orderActivity.findViewById(R.id.btn_news_order_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(orderActivity).getResultCode());
		// Robolectric does not deliver results itself, so the result is handed to the news screen
		// here.
		shadow.receiveResult(order, Activity.RESULT_OK, null);
		assertEquals("公告 政策", tabs(activity));

		activity.findViewById(R.id.imgBtn_news_order).performClick();
		Intent again = shadow.getNextStartedActivityForResult().intent;
		// A cancelled order screen leaves the tabs unchanged.
		shadow.receiveResult(again, Activity.RESULT_CANCELED, null);
		assertEquals("公告 政策", tabs(activity));
		// A brand-new news screen reads the saved order too, so it was stored, not only kept in
		// memory.
		assertEquals("公告 政策", tabs(Robolectric.setupActivity(NewsActivity.class)));
		ListView reopened = Robolectric.buildActivity(NewsOrderActivity.class).setup().get().findViewById(R.id.lv_news_mode);
		// A reopened order screen starts with the two saved sections checked.
		assertEquals(2, reopened.getCheckedItemCount());
	}
}
