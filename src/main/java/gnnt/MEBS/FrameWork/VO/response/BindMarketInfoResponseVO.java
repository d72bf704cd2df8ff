/*
 * Response listing bound markets as BindMarketInfo entries inside a ResultList. BindMarketInfo is
 * the market type shared by MarketItem, LogonMarketInfo and MarketBindingCache.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

import java.util.List;

/*
 * 已绑市场响应VO
 */
public class BindMarketInfoResponseVO extends RepVO<RepVO.Result>{
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public static class ResultList{
		private List<BindMarketInfo> marketInfoList;

		public List<BindMarketInfo> getMarketInfoList() {
			return marketInfoList;
		}
	}

	/**
	 * marketID is an int compared with == when removing a market from MarketBindingCache and when
	 * hiding bound markets in MarketActivity. marketUrl and addUserUrl have setters only.
	 */
	public static class BindMarketInfo{
		private int marketID;
		private String traderID;
		private String marketName;
		private String logo;
		private String marketUrl;
		private String addUserUrl;

		public int getMarketID() {
			return marketID;
		}

		public String getTraderID() {
			return traderID;
		}

		public String getMarketName() {
			return marketName;
		}

		public void setMarketName(String marketName) {
			this.marketName = marketName;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setMarketUrl(String marketUrl) {
			this.marketUrl = marketUrl;
		}

		public void setAddUserUrl(String addUserUrl) {
			this.addUserUrl = addUserUrl;
		}
	}
}
