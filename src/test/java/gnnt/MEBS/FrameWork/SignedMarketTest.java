/*
 * Tests the market screen of a trade module against the server double: bound markets appear in a
 * grid with logos and are cached in MarketBindingCache under the module ID as a string; a module
 * with no bound market switches to the not-signed tab listing the others; an error reply is
 * toasted and caches nothing; leaving while logos load still fills the cache without crashes; a
 * reply arriving after the screen is destroyed is dropped. open and grid are shared with other
 * tests.
 */
package gnnt.MEBS.FrameWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.adapter.MarketAdapter.MarketItem;
import gnnt.MEBS.FrameWork.Task.NetworkTask;
import gnnt.MEBS.FrameWork.fragment.SignedMarketFragment;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SignedMarketTest extends AppTestCase {
	/**
	 * Builds the activity through create, start and resume with the tradeModelID extra.
	 */
	public static MarketActivity open(int tradeModelID) {
		Intent intent = new Intent().putExtra("tradeModelID", tradeModelID);
		return Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
	}

	public static GridView grid(MarketActivity activity) throws InterruptedException {
		// The grid or its adapter may only appear after the reply, so both are waited for.
		waitFor(() -> activity.findViewById(R.id.gvMarket) != null && ((GridView) activity.findViewById(R.id.gvMarket)).getAdapter() != null);
		return activity.findViewById(R.id.gvMarket);
	}

	@Test
	public void boundMarketsAreShownWithLogosThenComeFromTheCache() throws Exception {
		GridView grid = grid(open(2));
		assertEquals(2, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("华东现货市场", ((TextView) first.findViewById(R.id.tvMarketName)).getText().toString());
		assertNotNull(((MarketItem) grid.getAdapter().getItem(1)).getLogo());
		// Both markets are cached under key "2", the module ID as a string.
		assertEquals(2, MarketBindingCache.getInstance().getBindMarketMap().get("2").size());

		// The second screen reads the cache, so its grid is filled at once without waiting.
		MarketActivity again = open(2);
		GridView cached = again.findViewById(R.id.gvMarket);
		assertEquals(2, cached.getAdapter().getCount());
	}

	@Test
	public void noBoundMarketChecksNotSignedTabListingTheOthers() throws Exception {
		// Module 3 has no bound market on the server double.
		MarketActivity activity = open(3);
		waitFor(() -> activity.rbNoSigned.isChecked());
		ListView list = activity.findViewById(R.id.lvNoSigned);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// The not-signed list holds three market names; the third is 西部现货市场.
		assertEquals("西部现货市场", list.getAdapter().getItem(2));
	}

	@Test
	public void errorReplyToastsItsMessage() throws Exception {
		// Module 9 makes the server double answer with an error.
		open(9);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("交易模块不存在", ShadowToast.getTextOfLatestToast());
		// A failed reply must leave the cache empty.
		assertTrue(MarketBindingCache.getInstance().getBindMarketMap().isEmpty());
	}

	@Test
	public void leavingWhileLogosLoadStillCachesTheMarkets() throws Exception {
		List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions on background threads never reach JUnit, so they are collected here and the
		// old handler is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			// 市场列表被锁住，后台线程等到界面关闭后才加载Logo
			synchronized (AppContext.getInstance()) {
				ActivityController<MarketActivity> controller = Robolectric.buildActivity(MarketActivity.class, new Intent().putExtra("tradeModelID", 2)).setup();
				// A dialog showing means the screen has reached its loading state.
				waitFor(() -> ShadowDialog.getLatestDialog() != null);
				controller.pause().stop().destroy();
			}
			// Waits until no thread whose class name starts with SignedMarketFragment's, such as
			// its inner thread classes, is still alive.
			waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(SignedMarketFragment.class.getName())));
			assertTrue(crashes.toString(), crashes.isEmpty());
			// The markets are cached even though no screen was left to show them.
			assertEquals(2, MarketBindingCache.getInstance().getBindMarketMap().get("2").size());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	@Test
	public void replyArrivingAfterLeavingIsDropped() throws Exception {
		CountDownLatch hold = new CountDownLatch(1);
		// 先占住后台线程，让回复在界面建好之后才到
		MainService.addTask(new NetworkTask(null, null) {
			@Override
			public void run() {
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
			}
		});
		ActivityController<MarketActivity> controller = Robolectric.buildActivity(MarketActivity.class, new Intent().putExtra("tradeModelID", 9)).setup();
		// Released only after setup, so the reply for module 9 is produced while the screen
		// exists.
		hold.countDown();
		long end = System.currentTimeMillis() + 10000;
		// Waits until the reply has been posted to the main looper; destroying earlier would not
		// test that a late reply is dropped.
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			assertTrue("等待超时", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		controller.pause().stop().destroy();
		// Runs the posted reply only after destroy; no toast proves it was ignored.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}
}
