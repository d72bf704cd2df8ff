/*
 * Spinner adapter over TradeServerInfo items; each entry's text comes from its toString, the
 * server name.
 */
package gnnt.MEBS.FrameWork.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;

import java.util.List;

/*
 * 交易服务器下拉列表Adapter，显示服务器名称
 */
public class TradeServerAdapter extends ArrayAdapter<TradeServerInfo>{
	public TradeServerAdapter(Context context, List<TradeServerInfo> tradeServers){
		super(context, android.R.layout.simple_spinner_item, tradeServers);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
