/*
 * Lists notice type names in a popup, one row per NoticeTypeInfo, showing only getName. Rows are
 * recycled: an existing convertView is reused and only its text is reset. The list is kept by
 * reference and getCount reads its size directly, so it must not be null.
 */
package gnnt.MEBS.news_prodamation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.VO.response.NoticeTypeResponseVO;

import java.util.List;

public class NoticeTypePopupAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<NoticeTypeResponseVO.NoticeTypeInfo> types;

	public NoticeTypePopupAdapter(Activity activity, List<NoticeTypeResponseVO.NoticeTypeInfo> list)
	{
		this.inflater = activity.getLayoutInflater();
		this.types = list;
	}

	@Override
	public int getCount()
	{
		return this.types.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.types.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.np_prodamation_type_popupwindow_item, null);
		}

		TextView txtName = (TextView) convertView.findViewById(R.id.txtType);
		txtName.setText(this.types.get(position).getName());

		return convertView;
	}

}
