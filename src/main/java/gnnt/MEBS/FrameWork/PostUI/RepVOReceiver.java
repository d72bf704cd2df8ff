/*
 * Callback that NetworkTask invokes on the UI thread with each response.
 */
package gnnt.MEBS.FrameWork.PostUI;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/*
 * 在UI线程接收响应VO
 */
public interface RepVOReceiver{
	void onReceiveRepVO(RepVO repVO);
}
