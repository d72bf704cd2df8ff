/*
 * Response with every market inside a ResultList. AppContext caches the list after a zero retCode.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

import java.util.List;

/*
 * 所有市场响应VO
 */
public class MarketResponseVO extends RepVO<RepVO.Result>{
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public static class ResultList{
		private List<MarketInfo> marketInfoList;

		public List<MarketInfo> getMarketInfoList() {
			return marketInfoList;
		}
	}

	/**
	 * marketID is compared with the bound markets' IDs to decide whether a market is unbound. name
	 * is the text shown in the unbound list.
	 */
	public static class MarketInfo{
		private int marketID;
		private String name;
		private String logo;
		private String marketInfoURL;
		private String addURL;

		public int getMarketID() {
			return marketID;
		}

		public String getName() {
			return name;
		}

		public String getLogo() {
			return logo;
		}

		public String getMarketInfoURL() {
			return marketInfoURL;
		}

		public String getAddURL() {
			return addURL;
		}
	}
}
