// 替身：外部库 HttpTrade 的应答VO基类，每个应答都有结果码和结果信息。
package gnnt.MEBS.HttpTrade.VO;

public abstract class RepVO<R extends RepVO.Result> {
	private R result;

	public R getResult() {
		return result;
	}

	public static class Result {
		private long retCode;
		private String retMessage;

		public long getRetCode() {
			return retCode;
		}

		public String getRetMessage() {
			return retMessage;
		}
	}
}
