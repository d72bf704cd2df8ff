/*
 * A login request to a trade server. It extends ReqVO directly, so it carries no pins code or
 * session ID, only the fields set here. Its paired response, LogonRepVO, returns a randomKey field
 * of the same name.
 */
package gnnt.MEBS.FrameWork.VO.request.trade;

import gnnt.MEBS.FrameWork.VO.response.trade.LogonRepVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/*
 * 交易服务器登录请求VO
 */
public class LogonReqVO extends ReqVO{
	private String userID;
	private String password;
	private String iCd;
	private String randomKey;

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setICd(String iCd) {
		this.iCd = iCd;
	}

	public void setRandomKey(String randomKey) {
		this.randomKey = randomKey;
	}

	@Override
	public Class<? extends RepVO> getRepVOClass() {
		return LogonRepVO.class;
	}
}
