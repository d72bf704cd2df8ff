/*
 * Gson reads the trade module list from a raw resource into this shape in AppContext.onCreate.
 * tradeModelID becomes the module table key, and MainActivity displays name.
 */
package gnnt.MEBS.FrameWork.VO;

/*
 * 交易模块VO
 */
public class TradeModelVO{
	private TradeModelInfo tradeModelInfo;

	public TradeModelInfo getTradeModelInfo() {
		return tradeModelInfo;
	}

	/**
	 * There are no setters; Gson fills the fields by reflection.
	 */
	public static class TradeModelInfo{
		private int tradeModelID;
		private String name;
		//启动交易模块的Action
		private String action;

		public int getTradeModelID() {
			return tradeModelID;
		}

		public String getName() {
			return name;
		}

		public String getAction() {
			return action;
		}
	}
}
