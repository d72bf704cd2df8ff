/*
 * Checks that MainActivity lists two trade modules, the first labelled 发售; tapping it starts
 * MarketActivity with tradeModelID 2, and the news button starts NewsActivity.
 */
package gnnt.MEBS.FrameWork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.activity.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {
	@Test
	public void tapOpensTradeModuleAndNewsButtonOpensNews() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = activity.findViewById(R.id.lvTradeModel);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("发售", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		// getNextStartedActivity removes the intent it returns, so the later call sees only the
		// news screen's intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MarketActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("tradeModelID", 0));
		activity.findViewById(R.id.btnNews).performClick();
		assertEquals(NewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
