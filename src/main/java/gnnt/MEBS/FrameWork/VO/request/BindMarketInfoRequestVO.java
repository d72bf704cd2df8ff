/*
 * Asks for one trade module's markets filtered by status, with the user identity inherited from
 * UserRequestVO. getRepVOClass names BindMarketInfoResponseVO as the paired response type.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 已绑市场请求VO
 */
public class BindMarketInfoRequestVO extends UserRequestVO{
	private int tradeModelID;
	//1：已绑定
	private short status;

	public void setTradeModelID(int tradeModelID) {
		this.tradeModelID = tradeModelID;
	}

	public void setStautus(short status) {
		this.status = status;
	}

	@Override
	public Class<? extends RepVO> getRepVOClass() {
		return BindMarketInfoResponseVO.class;
	}
}
