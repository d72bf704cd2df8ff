/*
 * Backs a grid of markets the user can select. Each MarketItem wraps a market's info, an optional
 * logo and a checked flag. toggleItem flips one item's flag and calls notifyDataSetChanged, so
 * getView redraws the grid: checked markets show their logo in color and unchecked ones in
 * grayscale. getCheckedItems then collects the checked items in list order. setItems swaps the
 * list reference, so the checked flags live in the item objects the caller passed in.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场表格Adapter
 */
public class MarketGridAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Built once in the constructor and shared by every unchecked logo; a color matrix with zero
	 * saturation draws a drawable in grays only.
	 */
	private ColorMatrixColorFilter grayFilter;
	private ArrayList<MarketItem> items;
	/** 选中的项 */
	private List<MarketItem> checkedItems;
	boolean enabled = true;

	public MarketGridAdapter(Context context, ArrayList<MarketItem> mList)
	{
		this.items = mList;
		this.context = context;

		// Reused by every getCheckedItems call, so callers get the same list instance each time.
		this.checkedItems = new ArrayList<MarketItem>();
		// 图标置黑白
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		grayFilter = new ColorMatrixColorFilter(cm);
	}

	/**
	 * Replaces the backing list and redraws. A null list makes getCount report 0, but getItem,
	 * toggleItem and getCheckedItems index the list directly and so need it to be non-null.
	 */
	public void setItems(ArrayList<MarketItem> mList)
	{
		this.items = mList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public int getCount()
	{
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * 改变item选中状态
	 */
	public void toggleItem(int position)
	{
		// position must lie in 0..getCount()-1. The new flag is stored on the item object itself,
		// which is what getView and getCheckedItems read.
		MarketItem item = this.items.get(position);
		item.setChecked(!item.isChecked());
		notifyDataSetChanged();
	}

	/**
	 * 获取选择的市场
	 */
	public List<MarketItem> getCheckedItems()
	{
		// Clearing first empties any list returned by an earlier call before refilling it, so a
		// caller who must keep an old result has to copy it.
		this.checkedItems.clear();
		for (int i = 0; i < this.items.size(); i++)
		{
			MarketItem item = this.items.get(i);
			if (item.checked)
			{
				this.checkedItems.add(item);
			}
		}

		return this.checkedItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh view is inflated for every position and convertView is not used, so nothing from
		// another item's view carries over.
		View layout = LayoutInflater.from(this.context).inflate(R.layout.np_prodamation_gridview_item, null);
		final MarketItem marketInfoItem = this.items.get(position);

		TextView tvName = (TextView) layout.findViewById(R.id.tvName1);
		tvName.setVisibility(View.VISIBLE);
		tvName.setText(marketInfoItem.getMarketInfo().getName());

		ImageView imgLogo = (ImageView) layout.findViewById(R.id.ivLogo);
		imgLogo.setVisibility(View.VISIBLE);
		// 取出保存的logo
		Drawable drawable = marketInfoItem.getLogo();
		// Items without a stored logo fall back to the default market drawable.
		if (drawable == null)
		{
			drawable = this.context.getResources().getDrawable(R.drawable.market_defalut);
		}

		if (drawable != null)
		{
			// Checked markets show their logo in full color by removing any gray filter left from
			// an unchecked state.
			if (marketInfoItem.checked)
			{
				drawable.clearColorFilter();
			}
			else
			{
				// mutate gives this drawable its own state, so the gray filter does not spread to
				// other drawables loaded from the same resource.
				drawable.mutate();
				drawable.setColorFilter(grayFilter);
			}
		}

		imgLogo.setImageDrawable(drawable);

		return layout;
	}

	/**
	 * 市场数据模型
	 */
	public static class MarketItem
	{
		private MarketResponseVO.MarketInfo marketInfo;
		/** logo */
		private Drawable logo;
		/** 是否选中 */
		private boolean checked = false;

		public MarketResponseVO.MarketInfo getMarketInfo()
		{
			return this.marketInfo;
		}

		public void setMarketInfo(MarketResponseVO.MarketInfo info)
		{
			this.marketInfo = info;
		}

		public boolean isChecked()
		{
			return this.checked;
		}

		public void setChecked(boolean isChecked)
		{
			this.checked = isChecked;
		}

		@Override
		public String toString()
		{

			// Reads the name from marketInfo, so setMarketInfo must have been called first.
			return this.marketInfo.getName();
		}

		public void setLogo(Drawable logoDrawable)
		{
			this.logo = logoDrawable;
		}

		public Drawable getLogo()
		{
			return this.logo;
		}
	}
}
