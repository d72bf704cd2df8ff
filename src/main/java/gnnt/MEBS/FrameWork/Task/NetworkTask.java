/*
 * Sends one request through AppContext's shared HTTPCommunicate on the calling thread, usually
 * MainService's executor, then posts the response to the fragment's RepVOReceiver on the UI
 * thread. The response is dropped when the fragment has no activity.
 */
package gnnt.MEBS.FrameWork.Task;

import android.app.Activity;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;
import gnnt.MEBS.FrameWork.fragment.BaseFragment;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/*
 * 网络任务：在后台发送请求，在UI线程把响应交给Fragment的响应回调接口
 */
public class NetworkTask implements Runnable{
	private final BaseFragment fragment;
	private final ReqVO reqVO;
	private int requestType;

	public NetworkTask(BaseFragment fragment, ReqVO reqVO){
		this.fragment = fragment;
		this.reqVO = reqVO;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	@Override
	public void run() {
		final RepVO repVO = AppContext.getInstance().getHttpCommunicate().getResponseVO(reqVO);
		// Checked here so nothing is posted to a gone activity.
		Activity activity = fragment.getActivity();
		if( activity == null )
			return;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The receiver is read on the UI thread, so the receiver set at delivery time gets
				// the response. The activity is checked again because the fragment may detach
				// after posting.
				RepVOReceiver receiver = fragment.getRepVOReceiver();
				//界面已关闭时丢弃响应
				if( receiver != null && fragment.getActivity() != null )
					receiver.onReceiveRepVO(repVO);
			}
		});
	}
}
