package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 解绑市场响应VO
 */
public class UnBindingResponseVO extends RepVO<RepVO.Result>{
}
