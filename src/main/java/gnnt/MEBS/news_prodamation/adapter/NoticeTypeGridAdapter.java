/*
 * Backs a grid of notice types the user can tick; each NoticeTypeItem pairs a NoticeTypeInfo with
 * a checked flag. toggleItem flips one flag and notifies the view, and getView then styles each
 * name as checked (checked background, black text) or unchecked. getCheckedItems collects the
 * ticked items in list order for the caller.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯类型网格Adapter
 */
public class NoticeTypeGridAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * The constructor replaces this empty list with whatever is passed in, which may be null;
	 * getCount treats null as zero items.
	 */
	private ArrayList<NoticeTypeItem> items = new ArrayList<NoticeTypeItem>();
	/**
	 * Cleared and refilled on each getCheckedItems call, so the same instance is handed out every
	 * time.
	 */
	private List<NoticeTypeItem> checkedItems;

	public NoticeTypeGridAdapter(Context context, ArrayList<NoticeTypeItem> mTypeList)
	{
		this.context = context;
		this.items = mTypeList;

		this.checkedItems = new ArrayList<NoticeTypeItem>();
	}

	/**
	 * 更新数据源
	 */
	public void setItems(ArrayList<NoticeTypeItem> mTypeList)
	{
		this.items = mTypeList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View layout = LayoutInflater.from(this.context).inflate(R.layout.np_prodamation_gridview_item, null);
		NoticeTypeItem item = this.items.get(position);
		TextView tvName = (TextView) layout.findViewById(R.id.tvName);
		tvName.setText(item.getInfo().getName());
		tvName.setVisibility(View.VISIBLE);
		// The look depends only on the checked flag, so the redraw that toggleItem triggers
		// through notifyDataSetChanged is enough to update it.
		if (item.checked)
		{
			tvName.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.checked));
			tvName.setTextColor(this.context.getResources().getColor(R.color.black));
		}
		else
		{
			tvName.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.unchecked));
			tvName.setTextColor(this.context.getResources().getColor(R.color.tuisong_type_unchecked));
		}

		return layout;
	}

	public List<NoticeTypeItem> getCheckedItems()
	{
		// Empties a list returned by an earlier call; copy it first if it must outlive the next
		// call.
		this.checkedItems.clear();
		for (int i = 0; i < this.items.size(); i++)
		{
			if (this.items.get(i).checked)
			{
				this.checkedItems.add(this.items.get(i));
			}
		}

		return this.checkedItems;
	}

	public void toggleItem(int position)
	{
		// position must lie in 0..getCount()-1. The flag is kept on the item object, so it
		// survives setItems only when the same item objects are passed again.
		NoticeTypeItem item = this.items.get(position);
		item.setChecked(!item.isChecked());
		notifyDataSetChanged();
	}

	public static class NoticeTypeItem
	{
		private NoticeTypeResponseVO.NoticeTypeInfo info;
		private boolean checked;

		public NoticeTypeResponseVO.NoticeTypeInfo getInfo()
		{
			return this.info;
		}

		public void setInfo(NoticeTypeResponseVO.NoticeTypeInfo info)
		{
			this.info = info;
		}

		public boolean isChecked()
		{
			return this.checked;
		}

		public void setChecked(boolean isChecked)
		{
			this.checked = isChecked;
		}

	}

}
