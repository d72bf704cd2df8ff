/*
 * Carries a market ID, password and trader ID along with the inherited user identity. This class
 * has setters only. Its paired response type, GetEncryptStrResponseVO, carries the enCryptin
 * string.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.GetEncryptStrResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 取加密串请求VO
 */
public class GetEncryptStrRequestVO extends UserRequestVO{
	private int marketID;
	private String password;
	private String traderID;

	public void setMarketID(int marketID) {
		this.marketID = marketID;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	@Override
	public Class<? extends RepVO> getRepVOClass() {
		return GetEncryptStrResponseVO.class;
	}
}
