/*
 * Tests unbinding in trade module 2's market grid: a long press enters edit mode and shows a cross
 * icon, and tapping a market then confirming sends the unbind. Success removes the market from
 * cache and grid and the server stops listing it; a refusal is toasted and keeps the market; Back
 * first leaves edit mode, then closes the screen.
 */
package gnnt.MEBS.FrameWork;

import static gnnt.MEBS.FrameWork.SignedMarketTest.grid;
import static gnnt.MEBS.FrameWork.SignedMarketTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork.VO.request.UnBindingRequestVO;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork1.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UnbindTest extends AppTestCase {
	private static int crossVisibility(GridView grid) {
		// The cross icon on the first cell is visible only in edit mode.
		return grid.getChildAt(0).findViewById(R.id.cross_icon_ll).getVisibility();
	}

	/** 长按进入编辑模式，点第一个市场并确认解绑 */
	private static void unbindFirst(GridView grid) throws InterruptedException {
		waitFor(() -> grid.getChildCount() > 0);
		// The listener is called directly with the first cell to enter edit mode.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		assertEquals(View.VISIBLE, crossVisibility(grid));
		grid.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void confirmedUnbindLeavesTheOtherMarket() throws Exception {
		MarketActivity activity = open(2);
		unbindFirst(grid(activity));
		waitFor(() -> MarketBindingCache.getInstance().getBindMarketMap().get("2").size() == 1);
		GridView grid = grid(activity);
		waitFor(() -> grid.getChildCount() == 1);
		// Only market 2 is left, so market 1 was the one removed.
		assertEquals(2, MarketBindingCache.getInstance().getBindMarketMap().get("2").get(0).getMarketInfo().getMarketID());

		// 服务器已不再列出该市场
		MarketBindingCache.getInstance().getBindMarketMap().clear();
		GridView fresh = grid(open(2));
		assertEquals(1, fresh.getAdapter().getCount());
	}

	@Test
	public void refusedUnbindToastsAndKeepsTheMarket() throws Exception {
		MarketActivity activity = open(2);
		GridView grid = grid(activity);
		// Unbinding market 1 straight over HTTP first makes the server refuse the same request
		// from the screen with 未绑定该市场.
		UnBindingRequestVO request = new UnBindingRequestVO();
		request.setPinsCode(AppContext.getInstance().getUserInfo().getPinsCode());
		request.setMarketID(1);
		AppContext.getInstance().getHttpCommunicate().getResponseVO(request);
		unbindFirst(grid);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("未绑定该市场", ShadowToast.getTextOfLatestToast());
		// The grid, loaded before, still shows both markets.
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void backLeavesEditModeFirstThenCloses() throws Exception {
		MarketActivity activity = open(2);
		GridView grid = grid(activity);
		waitFor(() -> grid.getChildCount() > 0);
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		activity.onBackPressed();
		// Back in edit mode hides the crosses and keeps the screen open.
		assertEquals(View.INVISIBLE, crossVisibility(grid));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
