/*
 * The login state of one bound market: its session ID, its market data, and a table of
 * per-trade-module logins keyed by integer module ID. AppContext.exitTrade removes a whole entry
 * whenever this table contains the current module.
 */
package gnnt.MEBS.FrameWork.VO;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;

import java.util.HashMap;

/*
 * 已登录市场信息
 */
public class LogonMarketInfo{
	private long sessionID;
	private BindMarketInfo marketInfo;
	private LogonTradeModelInfo logonTradeModelInfo;
	//交易模块ID对应的登录信息
	private HashMap<Integer, LogonTradeModelInfo> logonTradeModelTable = new HashMap<Integer, LogonTradeModelInfo>();

	public long getSessionID() {
		return sessionID;
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}

	public void setMarketInfo(BindMarketInfo marketInfo) {
		this.marketInfo = marketInfo;
	}

	public LogonTradeModelInfo getLogonTradeModelInfo() {
		return logonTradeModelInfo;
	}

	public void setLogonTradeModelInfo(LogonTradeModelInfo logonTradeModelInfo) {
		this.logonTradeModelInfo = logonTradeModelInfo;
	}

	public HashMap<Integer, LogonTradeModelInfo> getLogonTradeModelTable() {
		return logonTradeModelTable;
	}
}
