/*
 * Process-wide cache of each trade module's bound markets, keyed by the decimal string of the
 * module ID. MarketActivity reads it to hide bound markets. removeBindMarket deletes from the
 * cached list every item whose market ID matches, and does nothing for a null market or an
 * uncached module.
 */
package gnnt.MEBS.FrameWork;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.adapter.MarketAdapter.MarketItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * 已绑市场缓存，键为交易模块ID字符串
 */
public class MarketBindingCache{
	private static final MarketBindingCache instance = new MarketBindingCache();
	private final HashMap<String, List<MarketItem>> bindMarketMap = new HashMap<String, List<MarketItem>>();

	public static MarketBindingCache getInstance(){
		return instance;
	}

	public HashMap<String, List<MarketItem>> getBindMarketMap() {
		return bindMarketMap;
	}

	/**
	 * 从交易模块的已绑市场中移除该市场
	 */
	public void removeBindMarket(int tradeModelID, BindMarketInfo market){
		// The key is built by string concatenation, e.g. module 5 becomes "5".
		List<MarketItem> items = bindMarketMap.get(tradeModelID + "");
		if( items == null || market == null )
			return;
		for (Iterator<MarketItem> iterator = items.iterator(); iterator.hasNext();) {
			if( iterator.next().getMarketInfo().getMarketID() == market.getMarketID() )
				iterator.remove();
		}
	}
}
