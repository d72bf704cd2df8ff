/*
 * The home screen. It lists AppContext's trade modules in table order, marks the one whose ID
 * equals currentTradeModelID as logged on, and opens MarketActivity for a tapped module. refresh
 * is public because AppContext.exitTrade calls it after a logout to clear the mark. A button opens
 * NewsActivity.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.news_prodamation.activity.NewsActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 主界面：交易模块列表和资讯入口
 */
public class MainActivity extends Activity{
	private ListView lvTradeModel;
	private final List<TradeModelVO> tradeModels = new ArrayList<TradeModelVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A snapshot taken once; a tapped position indexes this list because refresh builds the
		// names in the same order.
		tradeModels.addAll(AppContext.getInstance().getTradeModelTable().values());
		lvTradeModel = (ListView) findViewById(R.id.lvTradeModel);
		lvTradeModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, MarketActivity.class);
				// Passed as an int; MarketActivity reads it with getIntExtra.
				intent.putExtra("tradeModelID", tradeModels.get(position).getTradeModelInfo().getTradeModelID());
				startActivity(intent);
			}
		});
		findViewById(R.id.btnNews).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, NewsActivity.class));
			}
		});
		refresh();
	}

	/**
	 * 刷新交易模块列表，标出已登录的交易模块
	 */
	public void refresh(){
		// Null when no module is logged on; equals then never matches, so every row shows the
		// plain name.
		String current = AppContext.getInstance().getCurrentTradeModelID();
		List<String> names = new ArrayList<String>();
		for (TradeModelVO tradeModel : tradeModels) {
			TradeModelVO.TradeModelInfo info = tradeModel.getTradeModelInfo();
			// Example: with module ID 3 and current "3", String.valueOf gives "3", so the row
			// shows the logged_on text with the name filled in.
			names.add(String.valueOf(info.getTradeModelID()).equals(current) ? getString(R.string.logged_on, info.getName()) : info.getName());
		}
		// A new adapter on each call swaps in the whole list.
		lvTradeModel.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
