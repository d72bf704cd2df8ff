/*
 * Tests the market logon dialog of trade module 2. Tapping the first bound market opens it with
 * trader ID 1001 filled in; the right password finishes the market screen and starts the trade
 * module through the WELCOME action, storing the chosen server and a random key; a blank password
 * shows its hint as an error and sends nothing; a wrong one toasts the server's message.
 * tapFirstMarket and logon are reused by other tests.
 */
package gnnt.MEBS.FrameWork;

import static gnnt.MEBS.FrameWork.SignedMarketTest.grid;
import static gnnt.MEBS.FrameWork.SignedMarketTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.utils.LogonStore;
import gnnt.MEBS.FrameWork1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LogonTest extends AppTestCase {
	/** 点第一个已绑市场，等登录对话框 */
	public static Dialog tapFirstMarket(MarketActivity activity) throws InterruptedException {
		grid(activity).performItemClick(null, 0, 0);
		// Only a dialog holding the etTraderID field counts, so any other dialog shown first is
		// waited past.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etTraderID) != null);
		return ShadowDialog.getLatestDialog();
	}

	public static void logon(Dialog dialog, String password) {
		((EditText) dialog.findViewById(R.id.etTraderPassword)).setText(password);
		dialog.findViewById(R.id.btnLogonMarket).performClick();
	}

	@Test
	public void rightPasswordStartsTradeModuleAndNextLogonUsesStoredServer() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MarketActivity activity = open(2);
		Dialog dialog = tapFirstMarket(activity);
		assertEquals("1001", ((EditText) dialog.findViewById(R.id.etTraderID)).getText().toString());
		((Spinner) dialog.findViewById(R.id.sel_server)).setSelection(1);
		logon(dialog, "111111");
		// The market screen finishing is the sign that logon succeeded.
		waitFor(activity::isFinishing);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("gnnt.MEBS.Issue.action.WELCOME", intent.getAction());
		assertEquals("1001", intent.getStringExtra("traderID"));
		assertTrue(intent.getLongExtra("sessionID", 0) > 0);
		assertEquals(2, intent.getIntExtra("moduleID", 0));
		// The communicate URL ends with the trade module ID, here 2.
		assertTrue(intent.getStringExtra("communicateUrl").endsWith("/trade/2"));
		assertEquals(MainActivity.class.getName(), intent.getStringExtra("mainAction"));
		LogonStore store = new LogonStore(activity);
		assertEquals("联通线路", store.getTradeServerName(2));
		assertFalse(store.getRandomKey(1, "1001").isEmpty());
		// MainActivity's module label gains the logged-in suffix.
		assertEquals("发售（已登录）", ((ListView) main.findViewById(R.id.lvTradeModel)).getAdapter().getItem(0));

		// 第二次：交易服务器来自缓存，对话框立即弹出，并选中上次的服务器
		MarketActivity again = open(2);
		// No waitFor here: the server list is cached, so the dialog must already be up right after
		// the tap.
		again.<android.widget.GridView>findViewById(R.id.gvMarket).performItemClick(null, 0, 0);
		Dialog second = ShadowDialog.getLatestDialog();
		// A new dialog instance, not the first one reused.
		assertNotSame(dialog, second);
		assertEquals(1, ((Spinner) second.findViewById(R.id.sel_server)).getSelectedItemPosition());
	}

	@Test
	public void emptyPasswordShowsHintAndSendsNothing() throws Exception {
		Dialog dialog = tapFirstMarket(open(2));
		// A single space must count as empty, so input appears to be judged after trimming.
		logon(dialog, " ");
		EditText password = dialog.findViewById(R.id.etTraderPassword);
		assertEquals(password.getHint(), password.getError());
		// Still the same latest dialog, so no further dialog opened for a request.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void wrongPasswordToastsServerMessage() throws Exception {
		MarketActivity activity = open(2);
		logon(tapFirstMarket(activity), "000000");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A failed logon leaves no current trade module set.
		assertNull(AppContext.getInstance().getCurrentTradeModelID());
	}
}
