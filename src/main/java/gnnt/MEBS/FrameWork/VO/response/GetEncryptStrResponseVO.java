/*
 * Its Result extends the base Result with the enCryptin string.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 取加密串响应VO
 */
public class GetEncryptStrResponseVO extends RepVO<GetEncryptStrResponseVO.Result>{
	public static class Result extends RepVO.Result{
		private String enCryptin;

		public String getEnCryptin() {
			return enCryptin;
		}
	}
}
