/*
 * Network task that sends a GetServerNameRequestVO for a fragment; setTaskType forwards to
 * setRequestType so the caller can tag which request this is.
 */
package gnnt.MEBS.news_prodamation.task;

import gnnt.MEBS.FrameWork.Task.NetworkTask;
import gnnt.MEBS.FrameWork.fragment.BaseFragment;
import gnnt.MEBS.news_prodamation.VO.request.GetServerNameRequestVO;

/**
 * 请求服务器名称的任务
 */
public class GetServerNameTask extends NetworkTask
{
	public GetServerNameTask(BaseFragment fragment, GetServerNameRequestVO requestVO)
	{
		super(fragment, requestVO);
	}

	public void setTaskType(int taskType)
	{
		this.setRequestType(taskType);
	}
}
