/*
 * Its Result adds randomKey and moduleID to the base result.
 */
package gnnt.MEBS.FrameWork.VO.response.trade;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 交易服务器登录响应VO，结果码为正时即会话ID
 */
public class LogonRepVO extends RepVO<LogonRepVO.Result>{
	public static class Result extends RepVO.Result{
		private String randomKey;
		private int moduleID;

		public String getRandomKey() {
			return randomKey;
		}

		public int getModuleID() {
			return moduleID;
		}
	}
}
