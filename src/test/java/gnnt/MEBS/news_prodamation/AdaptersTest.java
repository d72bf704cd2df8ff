/*
 * Unit tests of three news adapters with a plain Activity as context and no server: the market
 * grid's names, default logo and check state, the notice type grid's colours for checked and
 * unchecked items, and the type popup's row reuse.
 */
package gnnt.MEBS.news_prodamation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO.NoticeTypeInfo;
import gnnt.MEBS.news_prodamation.adapter.MarketGridAdapter;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypeGridAdapter;
import gnnt.MEBS.news_prodamation.adapter.NoticeTypePopupAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	/**
	 * JUnit makes a new test object per method, so each test gets a fresh activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * Value objects are built from JSON setting only name, leaving every other field at its
	 * default.
	 */
	private final Gson gson = new Gson();

	/**
	 * Reads the top-left pixel; the cast also asserts the drawable is a BitmapDrawable.
	 */
	private static int pixel(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	@Test
	public void marketGridShowsNamesLogosAndCheckedItems() {
		ArrayList<MarketGridAdapter.MarketItem> items = new ArrayList<MarketGridAdapter.MarketItem>();
		for (String name : Arrays.asList("甲市场", "乙市场")) {
			MarketGridAdapter.MarketItem item = new MarketGridAdapter.MarketItem();
			// The name is spliced into JSON text, so names must not contain quotes.
			item.setMarketInfo(gson.fromJson("{\"name\":\"" + name + "\"}", MarketInfo.class));
			items.add(item);
		}
		// Only the second market gets its own logo; the first falls back to the default.
		items.get(1).setLogo(new ColorDrawable(Color.RED));
		GridView grid = new GridView(activity);
		MarketGridAdapter adapter = new MarketGridAdapter(activity, items);
		grid.setAdapter(adapter);

		View first = adapter.getView(0, null, grid);
		assertEquals("甲市场", ((TextView) first.findViewById(R.id.tvName1)).getText().toString());
		Drawable defaultLogo = ((ImageView) first.findViewById(R.id.ivLogo)).getDrawable();
		// The default logo is a bitmap whose top-left pixel is exactly 0xFF1E88E5.
		assertEquals(0xFF1E88E5, pixel(defaultLogo));
		// An unchecked item's logo carries a colour filter.
		assertNotNull(defaultLogo.getColorFilter());

		// Toggling marks the item checked; getCheckedItems returns the item objects themselves.
		adapter.toggleItem(1);
		assertEquals(Arrays.asList(items.get(1)), adapter.getCheckedItems());
		// Once checked, its logo shows without a filter.
		assertNull(((ImageView) adapter.getView(1, null, grid).findViewById(R.id.ivLogo)).getDrawable().getColorFilter());
		// A second toggle unchecks it, and the filter comes back.
		adapter.toggleItem(1);
		assertEquals(0, adapter.getCheckedItems().size());
		assertNotNull(((ImageView) adapter.getView(1, null, grid).findViewById(R.id.ivLogo)).getDrawable().getColorFilter());
	}

	@Test
	public void noticeTypeGridShowsCheckedAndUncheckedTypes() {
		ArrayList<NoticeTypeGridAdapter.NoticeTypeItem> items = new ArrayList<NoticeTypeGridAdapter.NoticeTypeItem>();
		for (int i = 0; i < 2; i++) {
			NoticeTypeGridAdapter.NoticeTypeItem item = new NoticeTypeGridAdapter.NoticeTypeItem();
			item.setInfo(gson.fromJson("{\"name\":\"类型" + i + "\"}", NoticeTypeInfo.class));
			items.add(item);
		}
		GridView grid = new GridView(activity);
		NoticeTypeGridAdapter adapter = new NoticeTypeGridAdapter(activity, items);
		grid.setAdapter(adapter);
		// Only the first type is checked, so the two rows show both states.
		adapter.toggleItem(0);
		assertEquals(Arrays.asList(items.get(0)), adapter.getCheckedItems());

		TextView checked = adapter.getView(0, null, grid).findViewById(R.id.tvName);
		TextView unchecked = adapter.getView(1, null, grid).findViewById(R.id.tvName);
		assertEquals("类型0", checked.getText().toString());
		// Text colours come from the black and tuisong_type_unchecked colour resources.
		assertEquals(activity.getColor(R.color.black), checked.getCurrentTextColor());
		assertEquals(activity.getColor(R.color.tuisong_type_unchecked), unchecked.getCurrentTextColor());
		// Backgrounds are bitmaps whose top-left pixels are 0xFFFFB300 when checked and 0xFFE0E0E0
		// when not.
		assertEquals(0xFFFFB300, pixel(checked.getBackground()));
		assertEquals(0xFFE0E0E0, pixel(unchecked.getBackground()));
	}

	@Test
	public void noticeTypePopupShowsNamesInRecycledRows() {
		NoticeTypeInfo[] types = gson.fromJson("[{\"name\":\"全部\"},{\"name\":\"公告\"}]", NoticeTypeInfo[].class);
		ListView list = new ListView(activity);
		NoticeTypePopupAdapter adapter = new NoticeTypePopupAdapter(activity, Arrays.asList(types));
		list.setAdapter(adapter);
		View row = adapter.getView(0, null, list);
		assertEquals("全部", ((TextView) row.findViewById(R.id.txtType)).getText().toString());
		// Given a convertView, the adapter returns that same row and rewrites its text.
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("公告", ((TextView) row.findViewById(R.id.txtType)).getText().toString());
	}
}
