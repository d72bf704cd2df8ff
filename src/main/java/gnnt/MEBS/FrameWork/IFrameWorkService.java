package gnnt.MEBS.FrameWork;

import android.os.RemoteException;

/*
 * 框架提供给交易模块的服务
 */
public interface IFrameWorkService{
	/**
	 * 退出当前交易模块的登录
	 */
	void exitTrade(int type, int reason) throws RemoteException;
}
