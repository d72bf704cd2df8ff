/*
 * Abstract base for requests that carry the user's pins code and session ID. AppContext fills both
 * from UserInfo before sending.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.HttpTrade.VO.ReqVO;

/*
 * 带用户身份的请求VO
 */
public abstract class UserRequestVO extends ReqVO{
	private String pinsCode;
	private long sessionID;

	public void setPinsCode(String pinsCode) {
		this.pinsCode = pinsCode;
	}

	public void setSessionID(long sessionID) {
		this.sessionID = sessionID;
	}
}
