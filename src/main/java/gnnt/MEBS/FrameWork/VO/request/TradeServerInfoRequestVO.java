/*
 * Asks for the trade servers of one trade module in one market. Its paired response holds a list
 * of TradeServerInfo entries.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 交易服务器请求VO
 */
public class TradeServerInfoRequestVO extends UserRequestVO{
	private int tradeModelID;
	private int marketID;

	public void setTradeModelID(int tradeModelID) {
		this.tradeModelID = tradeModelID;
	}

	public void setMarketID(int marketID) {
		this.marketID = marketID;
	}

	@Override
	public Class<? extends RepVO> getRepVOClass() {
		return TradeServerInfoResponseVO.class;
	}
}
