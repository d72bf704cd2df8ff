/*
 * Its Result adds a serverName to the base result fields.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 服务器名称响应VO
 */
public class GetServerNameResponseVO extends RepVO<GetServerNameResponseVO.Result>
{
	public static class Result extends RepVO.Result
	{
		private String serverName;

		public String getServerName()
		{
			return this.serverName;
		}
	}
}
