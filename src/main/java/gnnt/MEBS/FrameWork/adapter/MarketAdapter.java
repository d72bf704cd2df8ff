/*
 * Grid adapter over MarketItem entries that draws a logo, a name and a delete icon for each. It
 * reads edit mode from the owning SignedMarketFragment on every getView, so changing mode takes
 * effect on the next redraw. It keeps the caller's list rather than its own, so changes to that
 * list show up once the grid is redrawn.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.fragment.SignedMarketFragment;
import gnnt.MEBS.FrameWork1.R;

import java.util.List;

/*
 * 已绑市场网格Adapter
 */
public class MarketAdapter extends BaseAdapter{
	private final List<MarketItem> items;
	private final SignedMarketFragment fragment;

	public MarketAdapter(List<MarketItem> items, SignedMarketFragment fragment){
		this.items = items;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID; IDs are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when there is no recycled row to reuse.
		if( convertView == null )
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.market_item, parent, false);
		MarketItem item = items.get(position);
		// Both branches set the image, because a recycled row would otherwise keep the previous
		// market's logo.
		ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivMarketLogo);
		//没有Logo时显示默认图片
		if( item.getLogo() != null )
			ivLogo.setImageDrawable(item.getLogo());
		else
			ivLogo.setImageResource(R.drawable.market_defalut);
		((TextView) convertView.findViewById(R.id.tvMarketName)).setText(item.getMarketInfo().getMarketName());
		//编辑模式显示删除图标
		convertView.findViewById(R.id.cross_icon_ll).setVisibility(fragment.isEditMode() ? View.VISIBLE : View.INVISIBLE);
		// INVISIBLE rather than GONE keeps the icon's space, so rows keep the same size in both
		// modes.
		return convertView;
	}

	/*
	 * 市场项
	 */
	public static class MarketItem{
		/**
		 * A null logo makes getView show the default drawable.
		 */
		private BindMarketInfo marketInfo;
		private Drawable logo;

		public BindMarketInfo getMarketInfo() {
			return marketInfo;
		}

		public void setMarketInfo(BindMarketInfo marketInfo) {
			this.marketInfo = marketInfo;
		}

		public Drawable getLogo() {
			return logo;
		}

		public void setLogo(Drawable logo) {
			this.logo = logo;
		}
	}
}
