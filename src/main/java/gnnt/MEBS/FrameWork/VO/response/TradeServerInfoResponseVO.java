/*
 * Response listing the trade servers. The ArrayList type matches the value type of AppContext's
 * trade server map.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

import java.util.ArrayList;

/*
 * 交易服务器响应VO
 */
public class TradeServerInfoResponseVO extends RepVO<RepVO.Result>{
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public static class ResultList{
		private ArrayList<TradeServerInfo> tradeServerInfoList;

		public ArrayList<TradeServerInfo> getTradeServerInfoList() {
			return tradeServerInfoList;
		}
	}

	public static class TradeServerInfo{
		private String tradeName;
		private String tradeUrl;

		public String getTradeName() {
			return tradeName;
		}

		public String getTradeUrl() {
			return tradeUrl;
		}

		//下拉列表显示服务器名称
		@Override
		public String toString() {
			return tradeName;
		}
	}
}
