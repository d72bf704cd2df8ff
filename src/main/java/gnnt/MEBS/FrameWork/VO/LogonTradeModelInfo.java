/*
 * The login state of one trade module on one trade server. It holds its own HTTPCommunicate apart
 * from AppContext's shared one, plus the chosen server, the module info and the moduleID.
 */
package gnnt.MEBS.FrameWork.VO;

import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;

/*
 * 已登录交易模块信息
 */
public class LogonTradeModelInfo{
	private HTTPCommunicate httpCommunicate;
	private TradeServerInfo tradeServerInfo;
	private TradeModelVO.TradeModelInfo tradeModelVO;
	private int moduleID;

	public void setHttpCommunicate(HTTPCommunicate httpCommunicate) {
		this.httpCommunicate = httpCommunicate;
	}

	public void setTradeServerInfo(TradeServerInfo tradeServerInfo) {
		this.tradeServerInfo = tradeServerInfo;
	}

	public void setTradeModelVO(TradeModelVO.TradeModelInfo tradeModelVO) {
		this.tradeModelVO = tradeModelVO;
	}

	public int getModuleID() {
		return moduleID;
	}

	public void setModuleID(int moduleID) {
		this.moduleID = moduleID;
	}
}
