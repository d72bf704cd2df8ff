/*
 * Holds the process-wide state every screen reads through getInstance. At startup it builds the
 * user identity and one shared HTTPCommunicate from resources, loads the trade modules from a raw
 * JSON resource, and registers lifecycle callbacks so ActivityStackManager tracks live activities.
 * The full market list is fetched on first demand and then cached. exitTrade serves
 * IFrameWorkService: it drops the logged-on markets of the current trade module, clears the
 * current module ID and redraws MainActivity's list.
 */
package gnnt.MEBS.FrameWork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.request.MarketRequestVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * 应用全局信息
 */
public class AppContext extends Application implements IFrameWorkService{
	private static AppContext instance;
	private UserInfo userInfo;
	private HTTPCommunicate httpCommunicate;
	//交易模块，键为交易模块ID
	private final Map<Integer, TradeModelVO> tradeModelTable = new LinkedHashMap<Integer, TradeModelVO>();
	//交易服务器，键为交易模块ID加市场ID
	private final Map<String, ArrayList<TradeServerInfo>> tradeServerMap = new HashMap<String, ArrayList<TradeServerInfo>>();
	/**
	 * Stays null until a fetch succeeds, so a failed fetch leaves the next call to try again.
	 */
	private List<MarketInfo> marketInfoList;
	private final List<LogonMarketInfo> logonMarketInfoList = new ArrayList<LogonMarketInfo>();
	private String currentTradeModelID;
	//标的品种
	private String commodityID;

	public static AppContext getInstance(){
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first, because activities call getInstance in their own onCreate, which runs
		// after this one.
		instance = this;
		//登录不在本程序中，用户信息来自设置
		userInfo = new UserInfo(getString(R.string.pins_code), getResources().getInteger(R.integer.session_id));
		httpCommunicate = new HTTPCommunicate(getString(R.string.server_url));
		// Gson fills the array in file order, and the LinkedHashMap keeps that order for
		// MainActivity's list; a repeated tradeModelID keeps its first position but takes the
		// later entry's value.
		TradeModelVO[] tradeModels = new Gson().fromJson(new InputStreamReader(
				getResources().openRawResource(R.raw.trade_models), StandardCharsets.UTF_8), TradeModelVO[].class);
		for (TradeModelVO tradeModel : tradeModels) {
			tradeModelTable.put(tradeModel.getTradeModelInfo().getTradeModelID(), tradeModel);
		}
		// Pushing on create and removing on destroy keeps the stack in step with live activities,
		// which exitTrade needs to find MainActivity.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				ActivityStackManager.getInstance().pushActivity(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				ActivityStackManager.getInstance().removeActivity(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public HTTPCommunicate getHttpCommunicate() {
		return httpCommunicate;
	}

	public Map<Integer, TradeModelVO> getTradeModelTable() {
		return tradeModelTable;
	}

	public Map<String, ArrayList<TradeServerInfo>> getTradeServerMap() {
		return tradeServerMap;
	}

	public String getLogoUrlPrefix() {
		return getString(R.string.logo_url_prefix);
	}

	/**
	 * 所有市场信息，第一次调用时向服务器请求，须在后台线程调用
	 */
	public synchronized List<MarketInfo> getMarketInfoList(Context context) {
		// Because the method is synchronized, concurrent callers wait: the first one requests, the
		// rest reuse the cached list. Callers share that list, so changing it changes the cache.
		if( marketInfoList == null ){
			MarketRequestVO requestVO = new MarketRequestVO();
			requestVO.setPinsCode(userInfo.getPinsCode());
			requestVO.setSessionID(userInfo.getSessionID());
			// A blocking network request, which is why this must run off the UI thread.
			MarketResponseVO responseVO = (MarketResponseVO) httpCommunicate.getResponseVO(requestVO);
			// A non-zero retCode returns a fresh empty list and caches nothing, so each later call
			// asks the server again.
			if( responseVO.getResult().getRetCode() != 0 )
				return new ArrayList<MarketInfo>();
			marketInfoList = responseVO.getResultList().getMarketInfoList();
		}
		return marketInfoList;
	}

	public void addLogonMarketInfo(LogonMarketInfo logonMarketInfo) {
		logonMarketInfoList.add(logonMarketInfo);
	}

	public String getCurrentTradeModelID() {
		return currentTradeModelID;
	}

	public void setCurrentTradeModelID(String currentTradeModelID) {
		this.currentTradeModelID = currentTradeModelID;
	}

	public String getCommodityID() {
		return commodityID;
	}

	@Override
	public void exitTrade(int type, int reason) {
		// With no module logged on there is nothing to drop.
		if( currentTradeModelID == null )
			return;
		// The ID string is parsed to an int key, so "3" matches key 3 and a non-numeric value
		// throws NumberFormatException. Every logged-on market whose table holds that module is
		// removed.
		for (Iterator<LogonMarketInfo> iterator = logonMarketInfoList.iterator(); iterator.hasNext();) {
			if( iterator.next().getLogonTradeModelTable().containsKey(Integer.valueOf(currentTradeModelID)) )
				iterator.remove();
		}
		// Cleared before the refresh so MainActivity marks no module as logged on.
		currentTradeModelID = null;
		// The result is null when MainActivity is no longer on the stack; the refresh is then
		// skipped.
		MainActivity activity = (MainActivity) ActivityStackManager.findActivity(MainActivity.class.getName());
		if( activity != null )
			activity.refresh();
	}

	/*
	 * 已登录的用户
	 */
	public static class UserInfo{
		/**
		 * Immutable; both values come from resources in onCreate.
		 */
		private final String pinsCode;
		private final long sessionID;

		public UserInfo(String pinsCode, long sessionID){
			this.pinsCode = pinsCode;
			this.sessionID = sessionID;
		}

		public String getPinsCode() {
			return pinsCode;
		}

		public long getSessionID() {
			return sessionID;
		}
	}
}
