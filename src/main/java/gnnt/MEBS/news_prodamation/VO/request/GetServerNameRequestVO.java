/*
 * Request with only the inherited pins code and session ID; its paired response type is
 * GetServerNameResponseVO.
 */
package gnnt.MEBS.news_prodamation.VO.request;

import gnnt.MEBS.FrameWork.VO.request.UserRequestVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.news_prodamation.VO.response.GetServerNameResponseVO;

/**
 * 服务器名称请求VO
 */
public class GetServerNameRequestVO extends UserRequestVO
{
	@Override
	public Class<? extends RepVO> getRepVOClass()
	{
		return GetServerNameResponseVO.class;
	}
}
