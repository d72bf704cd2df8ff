// 替身：外部库 HttpTrade 的请求VO基类。
package gnnt.MEBS.HttpTrade.VO;

public abstract class ReqVO {
	/** 协议名，服务器按它应答 */
	private final String protocolName = getClass().getSimpleName();

	/** 应答读入的VO类 */
	public abstract Class<? extends RepVO> getRepVOClass();
}
