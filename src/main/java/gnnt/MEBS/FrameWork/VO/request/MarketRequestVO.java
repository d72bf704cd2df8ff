/*
 * Has no fields of its own: only the inherited pins code and session ID. AppContext casts its
 * response to MarketResponseVO.
 */
package gnnt.MEBS.FrameWork.VO.request;

import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 所有市场请求VO
 */
public class MarketRequestVO extends UserRequestVO{
	@Override
	public Class<? extends RepVO> getRepVOClass() {
		return MarketResponseVO.class;
	}
}
