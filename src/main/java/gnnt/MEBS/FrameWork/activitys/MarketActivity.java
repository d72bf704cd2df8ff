/*
 * Shows one trade module's markets in two tabs. Bound markets come from a SignedMarketFragment
 * built from the intent extras. Unbound markets are worked out on a background thread by
 * subtracting the module's cached bound markets from AppContext's full market list. The radio
 * group toggles which container is visible and recomputes the unbound list each time that tab is
 * chosen. Back presses go to the fragment first.
 */
package gnnt.MEBS.FrameWork.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.MarketBindingCache;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.adapter.MarketAdapter.MarketItem;
import gnnt.MEBS.FrameWork.fragment.SignedMarketFragment;
import gnnt.MEBS.FrameWork1.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 交易模块的市场界面：已签约和未签约两个选项卡
 */
public class MarketActivity extends FragmentActivity{
	public RadioButton rbNoSigned;
	private View flSigned;
	private ListView lvNoSigned;
	private SignedMarketFragment signedMarketFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_activity);
		rbNoSigned = (RadioButton) findViewById(R.id.rbNoSigned);
		flSigned = findViewById(R.id.flSigned);
		lvNoSigned = (ListView) findViewById(R.id.lvNoSigned);
		((RadioGroup) findViewById(R.id.rgMarket)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked ID other than rbNoSigned shows the bound tab.
				boolean noSigned = checkedId == R.id.rbNoSigned;
				flSigned.setVisibility(noSigned ? View.GONE : View.VISIBLE);
				lvNoSigned.setVisibility(noSigned ? View.VISIBLE : View.GONE);
				if( noSigned )
					showNoSignedMarkets();
			}
		});
		refresh();
	}

	/**
	 * 重新显示已绑市场（来自缓存）
	 */
	public void refresh(){
		// Each call builds a new fragment and replaces the old one, so fragment state such as edit
		// mode starts over.
		signedMarketFragment = new SignedMarketFragment();
		signedMarketFragment.setArguments(getIntent().getExtras());
		//初始市场只在第一次显示时登录
		getIntent().removeExtra("marketID");
		getSupportFragmentManager().beginTransaction().replace(R.id.flSigned, signedMarketFragment).commit();
	}

	/**
	 * 列出本交易模块未绑定的市场名称
	 */
	private void showNoSignedMarkets(){
		// Read on the UI thread before the thread starts. The key matches the cache format, e.g.
		// module 4 gives "4", and a missing extra gives "0". A null list means nothing is bound,
		// so every market is listed.
		final List<MarketItem> bound = MarketBindingCache.getInstance().getBindMarketMap().get(getIntent().getIntExtra("tradeModelID", 0) + "");
		new Thread(){
			@Override
			public void run() {
				final List<String> names = new ArrayList<String>();
				// The market list may be fetched over the network, which is why this runs on a
				// worker thread.
				for (MarketInfo marketInfo : AppContext.getInstance().getMarketInfoList(MarketActivity.this)) {
					boolean signed = false;
					// A market is skipped if any bound item shares its ID: market 7 stays out when
					// one bound item has marketID 7.
					for (int i = 0; bound != null && i < bound.size(); i++) {
						signed |= bound.get(i).getMarketInfo().getMarketID() == marketInfo.getMarketID();
					}
					if( !signed )
						names.add(marketInfo.getName());
				}
				// Views may only be touched on the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						lvNoSigned.setAdapter(new ArrayAdapter<String>(MarketActivity.this, android.R.layout.simple_list_item_1, names));
					}
				});
			}
		}.start();
	}

	@Override
	public void onBackPressed() {
		//编辑模式下先退出编辑模式
		if( signedMarketFragment.onBackPressed() )
			super.onBackPressed();
	}
}
