/*
 * Tests ActivityStackManager. After logging into module 2 and starting WelcomeActivity from the
 * intent the market screen sent, a message dialog appears on the top activity, and its OK button
 * ends the trade logon, restores the main list label and finishes every activity. Destroying the
 * only activity empties the stack.
 */
package gnnt.MEBS.Issue;

import static gnnt.MEBS.FrameWork.LogonTest.logon;
import static gnnt.MEBS.FrameWork.LogonTest.tapFirstMarket;
import static gnnt.MEBS.FrameWork.SignedMarketTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.widget.ListView;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ActivityStackTest extends AppTestCase {
	@Test
	public void messageDialogOkEndsTradeLogonAndFinishesAll() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MarketActivity market = open(2);
		logon(tapFirstMarket(market), "111111");
		waitFor(market::isFinishing);
		// Robolectric does not start the next activity itself, so WelcomeActivity is built from
		// the intent the market screen recorded.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
		assertEquals("2", AppContext.getInstance().getCurrentTradeModelID());
		// findActivity matches by exact class name, so the Activity base class finds nothing.
		assertSame(main, ActivityStackManager.findActivity(MainActivity.class.getName()));
		assertNull(ActivityStackManager.findActivity(Activity.class.getName()));

		ActivityStackManager.getInstance().showMessageDialog("与交易服务器的连接已断开");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog is built on WelcomeActivity, the newest activity on the stack.
		assertSame(welcome, ((ContextWrapper) dialog.getContext()).getBaseContext());
		assertEquals("与交易服务器的连接已断开", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK clears the current trade module ID.
		waitFor(() -> AppContext.getInstance().getCurrentTradeModelID() == null);
		// The label loses its logged-in suffix.
		assertEquals("发售", ((ListView) main.findViewById(R.id.lvTradeModel)).getAdapter().getItem(0));
		assertTrue(main.isFinishing() && welcome.isFinishing());
		assertTrue(ActivityStackManager.getActivityStack().isEmpty());
	}

	@Test
	public void destroyingLastActivityExitsApp() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Setup alone registers MainActivity on the stack.
		assertEquals(1, ActivityStackManager.getActivityStack().size());
		controller.pause().stop().destroy();
		assertTrue(controller.get().isFinishing());
		assertTrue(ActivityStackManager.getActivityStack().isEmpty());
	}
}
