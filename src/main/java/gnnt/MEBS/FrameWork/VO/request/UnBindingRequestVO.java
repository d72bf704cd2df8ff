/*
 * Asks to unbind the market whose ID is given, under the inherited user identity.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.UnBindingResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 解绑市场请求VO
 */
public class UnBindingRequestVO extends UserRequestVO{
	private int marketID;

	public void setMarketID(int marketID) {
		this.marketID = marketID;
	}

	@Override
	public Class<? extends RepVO> getRepVOClass() {
		return UnBindingResponseVO.class;
	}
}
