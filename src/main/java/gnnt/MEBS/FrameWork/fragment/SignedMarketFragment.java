/*
 * Shows the markets a user has bound under one trade module as a grid. A long press switches the
 * grid into an unbind mode, and a tap logs the user into the chosen market's trade server.
 * onCreateView takes the bound-market list from the shared MarketBindingCache, or requests it;
 * responseCallback builds the items on a worker thread and showMarketGrid binds them. A tap either
 * confirms and queues an unbind request, or goes through loadTradeServers, which reuses or fetches
 * the server list and opens the logon dialog, whose button runs logonToTradeModel on a worker
 * thread. The fields selectedMarket, pendingUnbindMarket and progressDialog carry state from a
 * request to its response, so each is set before the matching request is queued.
 */
package gnnt.MEBS.FrameWork.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.MarketBindingCache;
import gnnt.MEBS.FrameWork.PostUI.RepVOReceiver;
import gnnt.MEBS.FrameWork.Task.NetworkTask;
import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.LogonTradeModelInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.request.BindMarketInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.GetEncryptStrRequestVO;
import gnnt.MEBS.FrameWork.VO.request.TradeServerInfoRequestVO;
import gnnt.MEBS.FrameWork.VO.request.UnBindingRequestVO;
import gnnt.MEBS.FrameWork.VO.request.trade.LogonReqVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.BindMarketInfoResponseVO.BindMarketInfo;
import gnnt.MEBS.FrameWork.VO.response.GetEncryptStrResponseVO;
import gnnt.MEBS.FrameWork.VO.response.MarketResponseVO.MarketInfo;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO;
import gnnt.MEBS.FrameWork.VO.response.TradeServerInfoResponseVO.TradeServerInfo;
import gnnt.MEBS.FrameWork.VO.response.UnBindingResponseVO;
import gnnt.MEBS.FrameWork.VO.response.trade.LogonRepVO;
import gnnt.MEBS.FrameWork.activitys.MainActivity;
import gnnt.MEBS.FrameWork.activitys.MarketActivity;
import gnnt.MEBS.FrameWork.adapter.MarketAdapter;
import gnnt.MEBS.FrameWork.adapter.MarketAdapter.MarketItem;
import gnnt.MEBS.FrameWork.adapter.TradeServerAdapter;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.FrameWork.utils.LogonStore;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 绑定市场选项卡Fragment
 */
public class SignedMarketFragment extends BaseFragment{
	//网格视图
	private GridView marketGrid;
	
	//市场信息
	private List<MarketAdapter.MarketItem> marketItems = new ArrayList<MarketAdapter.MarketItem>();
	/**
	 * Replaced in onCreateView by the shared map from MarketBindingCache, keyed by trade module ID
	 * as a decimal string, for example "3"; the empty map assigned here is only used until then.
	 */
	private HashMap<String,List<MarketItem>> marketItemCache = new HashMap<String, List<MarketAdapter.MarketItem>>();
	//待解绑的市场信息
	private BindMarketInfo pendingUnbindMarket;
	
	//当前交易模块ID
	private int tradeModelID;
	//初始市场ID
	private int initialMarketID = -1;
	//是否编辑模式
	private boolean editMode;
	//登录Dialog
	private Dialog logonDialog;
	//所选市场对象
	private BindMarketInfo selectedMarket;
	//登录信息缓存类实例
	private LogonStore logonStore;
	//记录点击事件的发生时间
	private long lastClickTime;
	
	/**
	 * Takes no parameters; the module and market come from the arguments bundle read in
	 * onCreateView, so arguments must be set before the view is created.
	 */
	public SignedMarketFragment(){
		GnntLog.d(tag, " init SignedFragment");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.market_fragment_signed_layout, container, false);
		//获取网格视图
		marketGrid = (GridView) view.findViewById(R.id.gvMarket);
		//获取交易模块ID
		Bundle data = getArguments();
		// getArguments must not return null here, or this call fails; a missing "tradeModelID"
		// reads as 0.
		tradeModelID = data.getInt("tradeModelID");
		// getInt returns 0 when the key is absent, which showMarketGrid treats as "no initial
		// market". The argument is used once, so a recreated view does not open logon again.
		initialMarketID = data.getInt("marketID");
		data.remove("marketID");
		//初始化登录信息缓存类实例
		logonStore = new LogonStore(getActivity());
		//设置响应回调接口
		setRepVOReceiver(responseCallback);
		// The shared cache is used directly, so lists stored by buildMarketItems in any instance
		// are visible here.
		marketItemCache = MarketBindingCache.getInstance().getBindMarketMap();
		//如果缓存中没有已绑定市场信息，则请求市场信息
		if( marketItemCache==null || marketItemCache.size()<=0 || marketItemCache.get(tradeModelID+"")==null || marketItemCache.get(tradeModelID+"").size()<=0 ){
			// A request goes out when the map is null or empty, has no entry for this module, or
			// holds an empty list; with module 3 the lookup key is "3".
			requestMarkets();
		}else{
			// marketItems now refers to the list object held in the cache, so later changes to it
			// are seen through the cache as well.
			marketItems = marketItemCache.get(tradeModelID+"");
			showMarketGrid();
		}
		return view;
	}
	
	/**
	 * Shared by the bound-market path, where showMarketGrid closes it, and the logon path, where
	 * the worker thread closes it; it is null until the first dialog is shown, so showMarketGrid
	 * checks it before use.
	 */
	protected ProgressDialog progressDialog;
	
	/*
	 * 响应回调接口
	 */
	private RepVOReceiver responseCallback = new RepVOReceiver() {
		
		// Dispatches on the response type; in each of the three handled branches a retCode of 0
		// means success and any other code shows the server's message as a long toast. Other
		// response types are ignored.
		@Override
		public void onReceiveRepVO(RepVO resp) {
			if( resp instanceof BindMarketInfoResponseVO ){
				final BindMarketInfoResponseVO marketInfoResponseVO = (BindMarketInfoResponseVO) resp;
				GnntLog.d(tag, "retCode="+marketInfoResponseVO.getResult().getRetCode());
				//没有错误信息
				if( marketInfoResponseVO.getResult().getRetCode() == 0 ){
					// This dialog stays open until showMarketGrid dismisses it after the worker
					// thread has built the items.
					progressDialog = ProgressDialog.show(getActivity(), null, getActivity().getString(R.string.communicate_info));
					progressDialog.setCancelable(true);
					//如果市场信息数量为0，则设置单选按钮“未签约”选中
					if( marketInfoResponseVO.getResultList().getMarketInfoList().size() == 0 )
						((MarketActivity)getActivity()).rbNoSigned.setChecked(true);
					// Building items loads a logo for every market, so that work runs off the UI
					// thread. Only binding the grid goes back to the UI thread, and only while the
					// fragment is still attached.
					final Activity activity = getActivity();
					new Thread(){
						@Override
						public void run() {
							// Adds each matched market to marketItems and stores the list in the
							// shared cache before the grid is bound on the UI thread.
							buildMarketItems(marketInfoResponseVO);
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									if( getActivity() != null )
										showMarketGrid();
								}
							});
						}
					}.start();
				}else{
					Toast.makeText(getActivity(), marketInfoResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}else if( resp instanceof UnBindingResponseVO ){
				UnBindingResponseVO unBindingResponseVO = (UnBindingResponseVO) resp;
				GnntLog.d(tag, "retCode="+unBindingResponseVO.getResult().getRetCode());
				if( unBindingResponseVO.getResult().getRetCode() == 0 ){//解绑成功，则从缓存中移除该市场
					// pendingUnbindMarket, recorded when the unbind was confirmed, tells the cache
					// which market to drop; MarketActivity.refresh then redraws the tabs from the
					// updated cache.
					MarketBindingCache.getInstance().removeBindMarket(tradeModelID,pendingUnbindMarket);
					//更新市场表格视图
					((MarketActivity)getActivity()).refresh();
				}else{
					Toast.makeText(getActivity(), unBindingResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}else if( resp instanceof TradeServerInfoResponseVO ){
				TradeServerInfoResponseVO tradeServerInfoResponseVO = (TradeServerInfoResponseVO) resp;
				GnntLog.d(tag, "retCode="+tradeServerInfoResponseVO.getResult().getRetCode());
				//请求交易服务地址列表成功
				if( tradeServerInfoResponseVO.getResult().getRetCode() ==0 ){
					// The cache key is the module ID and the market ID joined by "_". For example,
					// module 3 and market 12 give "3_12". The lookup in loadTradeServers builds the
					// key the same way and must stay in step with it.
					AppContext.getInstance().getTradeServerMap()
					.put(tradeModelID + "_" + selectedMarket.getMarketID(), tradeServerInfoResponseVO.getResultList().getTradeServerInfoList());
					// The dialog gets the same list that was just cached, so a later tap on this
					// market skips the request.
					showLogonDialog(tradeServerInfoResponseVO.getResultList().getTradeServerInfoList());
				}else{
					Toast.makeText(getActivity(), tradeServerInfoResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	
	/*
	 * 网格视图项点击事件监听器
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		// Taps that come within 2000 ms of the last accepted tap are ignored; with an accepted tap
		// at 10000 ms, a tap at 11500 is dropped and one at 12100 is accepted. lastClickTime
		// starts at 0, so the first tap always passes.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,
				long id) {
			//避免快速点击
			if (System.currentTimeMillis() - lastClickTime > 2000) {
				// Only accepted taps update the timestamp, so a burst of ignored taps does not
				// push the window further out.
				lastClickTime = System.currentTimeMillis();
				//如果此刻为编辑状态，则会弹出解绑市场对话框，如果不是编辑状态，则会弹出登录对话框
				if( editMode ){
					//创建确认对话框，用来显示解绑操作
					DialogTool.createConfirmDialog(
							getActivity(), 
							getActivity().getString(R.string.confirmDialogTitle), 
							String.format(getActivity().getString(R.string.unbindConfirm), marketItems.get(position).getMarketInfo().getMarketName()), 
							getActivity().getString(R.string.confirmDialogPositiveBtnName), 
							getActivity().getString(R.string.confirmDialogNegativeBtnName), 
							new DialogInterface.OnClickListener() {
								
								// Runs only on the positive button; position is the index captured
								// at the tap and indexes marketItems.
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//创建解绑请求VO
									UnBindingRequestVO unBindingRequestVO = new UnBindingRequestVO();
									//设置pinsCode
									unBindingRequestVO.setPinsCode(AppContext.getInstance().getUserInfo().getPinsCode());
									//设置用户会话ID
									unBindingRequestVO.setSessionID(AppContext.getInstance().getUserInfo().getSessionID());
									unBindingRequestVO.setMarketID(marketItems.get(position).getMarketInfo().getMarketID());
									//记录待解绑市场信息
									pendingUnbindMarket = marketItems.get(position).getMarketInfo();
									//解绑交易市场
									NetworkTask networkTask = new NetworkTask(SignedMarketFragment.this, unBindingRequestVO);
									// Queued only after pendingUnbindMarket is recorded, because
									// the UnBindingResponseVO branch reads that field to know
									// which market to remove.
									MainService.addTask(networkTask);
								}
							}, 
							null, -1).show();
				}else{
					// Outside edit mode a tap starts logon for the tapped market's ID.
					loadTradeServers(marketItems.get(position).getMarketInfo().getMarketID());
				}
			}
		}
	};
	
	/**
	 * 请求已绑市场列表信息
	 */
	private void requestMarkets(){
		//创建已绑市场请求VO
		BindMarketInfoRequestVO marketInfoRequestVO = new BindMarketInfoRequestVO();
		//设置pinsCode
		marketInfoRequestVO.setPinsCode(AppContext.getInstance().getUserInfo().getPinsCode());
		//设置用户会话ID
		marketInfoRequestVO.setSessionID(AppContext.getInstance().getUserInfo().getSessionID());
		//设置交易模块ID
		marketInfoRequestVO.setTradeModelID(tradeModelID);
		//请求状态为已绑定市场
		marketInfoRequestVO.setStautus((short)1);
		//查询已绑市场列表
		NetworkTask networkTask = new NetworkTask(SignedMarketFragment.this, marketInfoRequestVO);
		// The reply arrives through responseCallback, which onCreateView registers before it calls
		// this method.
		MainService.addTask(networkTask);
	}
	
	/**
	 * 创建市场项
	 * @param marketInfoResponseVO 已绑市场的响应VO
	 */
	private void buildMarketItems(BindMarketInfoResponseVO marketInfoResponseVO){
		//获取已绑市场信息列表
		List<BindMarketInfo> bindMarketInfoList = marketInfoResponseVO.getResultList().getMarketInfoList();
		//获取所有的市场信息
		List<MarketInfo> totalMarketInfoList = AppContext.getInstance().getMarketInfoList(AppContext.getInstance());
		//遍历已绑市场信息
		for (int i = 0; i < bindMarketInfoList.size(); i++) {
			// Each bound market is matched by ID against the full market list to fill in its name,
			// logo and URLs. A bound market with no match is skipped and never shown; bound IDs
			// [5, 9] against all markets [1, 5] give a single item for market 5.
			BindMarketInfo bindMarketInfo = bindMarketInfoList.get(i);
			for (int j = 0; j < totalMarketInfoList.size(); j++) {
				MarketInfo marketInfo = totalMarketInfoList.get(j);
				if( bindMarketInfo.getMarketID() == marketInfo.getMarketID() ){
					//已绑市场信息的市场名称，从所有市场信息中获取
					bindMarketInfo.setMarketName(marketInfo.getName());
					//已绑市场信息的市场Logo，从所有市场信息中获取
					bindMarketInfo.setLogo(marketInfo.getLogo());
					//已绑市场信息的市场Url，从所有市场信息中获取
					bindMarketInfo.setMarketUrl(marketInfo.getMarketInfoURL());
					//已绑市场信息的添加用户Url(开户地址)，从所有市场信息中获取
					bindMarketInfo.setAddUserUrl(marketInfo.getAddURL());
					MarketItem marketItem = new MarketItem();
					marketItem.setMarketInfo(bindMarketInfo);
					// The logo address is the shared prefix followed by the market's logo name,
					// and one drawable is loaded per item.
					marketItem.setLogo(NetWorkFile.getDrawable(AppContext.getInstance(),AppContext.getInstance().getLogoUrlPrefix()+ bindMarketInfo.getLogo()));
					marketItems.add(marketItem);
					// The first market with a matching ID wins, and the search moves on to the
					// next bound market.
					break;
				}
			}
		}
		// Stores the list under the module ID string, for example "3", so a later onCreateView for
		// that module skips the request.
		MarketBindingCache.getInstance().getBindMarketMap().put(tradeModelID+"", marketItems);
	}
	
	/**
	 * 显示市场GridView界面
	 */
	private void showMarketGrid(){
		// A new adapter is built over marketItems each time, and both listeners are attached
		// again.
		marketGrid.setAdapter(new MarketAdapter(marketItems,SignedMarketFragment.this));
		marketGrid.setOnItemClickListener(itemClickListener);
		marketGrid.setOnItemLongClickListener(itemLongClickListener);
		// When the grid comes straight from the cache no progress dialog was shown, so
		// progressDialog may be null or already closed.
		if( progressDialog != null && progressDialog.isShowing() )
			progressDialog.dismiss();
		// A positive market ID from the arguments opens logon for that market when the grid is
		// first shown. A missing "marketID" argument reads as 0 and skips this.
		if( initialMarketID > 0 )
			loadTradeServers(initialMarketID);
	}
	
	/**
	 * Finds the market with this ID in marketItems and either opens the logon dialog with cached
	 * servers or queues a request for them. If no item matches, selectedMarket keeps the value it
	 * held before.
	 */
	private void loadTradeServers(int marketID){
		//获取对应此ID的市场信息
		for (int i = 0; i < marketItems.size(); i++) {
			if( marketItems.get(i).getMarketInfo().getMarketID() == marketID ){
				selectedMarket = marketItems.get(i).getMarketInfo();
				break;
			}
		}
		//查询缓存中是否有此市场的交易服务器（交易服务器根据交易模块ID和市场ID唯一确定）
		Map<String, ArrayList<TradeServerInfo>> tradeServerMap = AppContext.getInstance().getTradeServerMap();
		//找到此市场的交易服务器信息列表
		if( tradeServerMap != null && tradeServerMap.size() > 0  ){
			if( selectedMarket != null ){
				ArrayList<TradeServerInfoResponseVO.TradeServerInfo> tradeServers = tradeServerMap.get(tradeModelID + "_" + selectedMarket.getMarketID());
				if( tradeServers != null && tradeServers.size() > 0  ){
					showLogonDialog(tradeServers);
					return;
				}
			}
		}
		//请求交易服务器列表
		TradeServerInfoRequestVO tradeServerInfoRequestVO = new TradeServerInfoRequestVO();
		tradeServerInfoRequestVO.setPinsCode(AppContext.getInstance().getUserInfo().getPinsCode());
		tradeServerInfoRequestVO.setSessionID( AppContext.getInstance().getUserInfo().getSessionID() );
		tradeServerInfoRequestVO.setTradeModelID(tradeModelID);
		tradeServerInfoRequestVO.setMarketID(marketID);
		NetworkTask networkTask = new NetworkTask(SignedMarketFragment.this, tradeServerInfoRequestVO);
		networkTask.setRequestType(1);
		MainService.addTask(networkTask);
	}
	
	/**
	 * 显示登录对话框
	 * @param tradeServers 交易服务器列表
	 */
	private void showLogonDialog(final ArrayList<TradeServerInfo> tradeServers){
		// Builds the logon dialog for selectedMarket. The market and trader ID are captured in
		// final locals, so the buttons act on the market chosen when the dialog opened even if
		// selectedMarket changes later.
		View logonMarketView = SignedMarketFragment.this.getActivity().getLayoutInflater()
				.inflate(R.layout.logon_market_dialog, null);
		final EditText etTraderID = (EditText) logonMarketView
				.findViewById(R.id.etTraderID);
		final EditText etTraderPassword = (EditText) logonMarketView
				.findViewById(R.id.etTraderPassword);
		final Spinner selServer = (Spinner) logonMarketView.findViewById(R.id.sel_server);
		final BindMarketInfo marketInfo = selectedMarket;
		final String traderID = marketInfo.getTraderID();
		etTraderID.setText(traderID);
		//加载服务器列表
		TradeServerAdapter adapter = new TradeServerAdapter(getActivity(), tradeServers);
		selServer.setAdapter(adapter);
		//查询登录信息缓存类中指定交易模块中的交易服务器，如果存在的话就选中之，否则就默认选中第一个为交易服务器
		String tradeServerName = logonStore.getTradeServerName(tradeModelID);
		if( !TextUtils.isEmpty(tradeServerName) ){
			for (int i = 0; i < tradeServers.size(); i++) {
				if( tradeServerName.equals(tradeServers.get(i).getTradeName()) ){
					selServer.setSelection(i, false);
					break;
				}
			}
		}
		etTraderPassword.requestFocus();

		Button btnLogonMarket = (Button) logonMarketView
				.findViewById(R.id.btnLogonMarket);
		Button btnCancelLogonMarket = (Button) logonMarketView
				.findViewById(R.id.btnCancelLogonMarket);
		logonDialog = new Dialog(SignedMarketFragment.this.getActivity(), R.style.Dialog);
		logonDialog.setContentView(logonMarketView);
		btnLogonMarket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String traderPassword = etTraderPassword.getText().toString();
				// Empty or whitespace-only passwords are rejected, and the field's hint is shown
				// as the error text.
				if ( (traderPassword == null)||traderPassword.trim().equals("") ) {
					//设置密码错误信息提示
					etTraderPassword.setError(etTraderPassword.getHint());
					etTraderPassword.requestFocus();
					return;
				}
				// getSelectedItem returns null when the spinner has no items, for example with an
				// empty server list.
				TradeServerInfo tradeServerInfo = (TradeServerInfo) selServer.getSelectedItem();
				if( tradeServerInfo == null ){
					selServer.requestFocus();
					return;
				}
				//显示登录进度框
				progressDialog = ProgressDialog.show(SignedMarketFragment.this.getActivity(), null,
						getActivity().getString(R.string.communicate_info));
				progressDialog.setCancelable(true);
				// The network work runs off the UI thread; the progress dialog shown above is
				// closed when that thread ends.
				logonToTradeModel(marketInfo, traderID, traderPassword,tradeServerInfo);
			}
		});

		btnCancelLogonMarket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logonDialog.dismiss();
			}
		});
		logonDialog.show();
	}

	
	/**
	 * 登录到对应的交易模块操作
	 * 
	 * @param marketInfo
	 *            市场信息
	 * @param traderID  交易账号
	 * @param traderPassword  交易密码
	 * @param tradeServerInfo  交易服务器
	 */
	private void logonToTradeModel(final BindMarketInfo marketInfo,final String traderID,final String traderPassword, final TradeServerInfo tradeServerInfo) {
		// Sends two requests in order on a worker thread. First comes a GetEncryptStr request
		// through the app-wide HTTPCommunicate; only when its retCode is 0 does a LogonReqVO go to
		// the chosen server's URL through a new HTTPCommunicate, carrying the returned string and
		// the random key stored for this market and trader.
		new Thread() {

			@Override
			public void run() {
				GetEncryptStrRequestVO getEncryptStrRequestVO = new GetEncryptStrRequestVO();
				getEncryptStrRequestVO.setMarketID(marketInfo.getMarketID());
				getEncryptStrRequestVO.setPassword(traderPassword);
				getEncryptStrRequestVO.setPinsCode(AppContext.getInstance().getUserInfo().getPinsCode());
				getEncryptStrRequestVO.setSessionID(AppContext.getInstance().getUserInfo().getSessionID());
				getEncryptStrRequestVO.setTraderID("");
				final GetEncryptStrResponseVO getEncryptStrResponseVO = (GetEncryptStrResponseVO) AppContext.getInstance()
						.getHttpCommunicate().getResponseVO(getEncryptStrRequestVO);
				if (getEncryptStrResponseVO.getResult().getRetCode() == 0 ) {
					HTTPCommunicate http = new HTTPCommunicate(tradeServerInfo.getTradeUrl());
					LogonReqVO logonReq = new LogonReqVO();
					logonReq.setUserID(traderID);
					logonReq.setPassword(traderPassword);
					logonReq.setICd(getEncryptStrResponseVO.getResult().getEnCryptin());
					logonReq.setRandomKey(logonStore.getRandomKey(marketInfo.getMarketID(), traderID));
					final LogonRepVO logonRep = (LogonRepVO) http.getResponseVO(logonReq);
					// Here success is a retCode above 0, unlike the other responses, and that
					// positive code is then kept as the session ID; a retCode of 123456 gives
					// session ID 123456.
					if (logonRep.getResult().getRetCode() > 0) {// 登录成功
						final LogonMarketInfo logonMarketInfo = new LogonMarketInfo();
						logonMarketInfo.setSessionID(logonRep.getResult().getRetCode());
						logonMarketInfo.setMarketInfo(marketInfo);
						// Only a non-blank random key replaces the stored one, so a blank value in
						// the reply leaves the earlier key in place.
						if( logonRep.getResult().getRandomKey() != null && !TextUtils.isEmpty(logonRep.getResult().getRandomKey().trim())  )
						   logonStore.saveRandomKey(marketInfo.getMarketID(), traderID, logonRep.getResult().getRandomKey());
						LogonTradeModelInfo logonInfo = new LogonTradeModelInfo();
						logonInfo.setHttpCommunicate(http);
						logonInfo.setTradeServerInfo(tradeServerInfo);
						// The trade model is looked up by this fragment's module ID; its action
						// and name are used for the intent and for the failure toast.
						final TradeModelVO tradeModelVO = AppContext.getInstance().getTradeModelTable().get(SignedMarketFragment.this.tradeModelID);
						logonInfo.setTradeModelVO(tradeModelVO.getTradeModelInfo());
						logonInfo.setModuleID(logonRep.getResult().getModuleID());
						logonMarketInfo.setLogonTradeModelInfo(logonInfo);
						// The logon info is recorded as the market's current module and also in
						// its per-module table under tradeModelID.
						logonMarketInfo.getLogonTradeModelTable().put(tradeModelID, logonInfo);
						
						// The logon is registered app-wide before any UI step, so it stays
						// recorded even if the fragment is detached and no activity is started.
						AppContext.getInstance().addLogonMarketInfo(logonMarketInfo);
						//跳转到相对应的交易模块中
						if( getActivity() != null ){
							getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									try {
										Intent intent = new Intent();
									    // An implicit intent built from the module's action; the
									    // extras carry the trader, session, module, commodity and
									    // server URL to the started activity.
									    intent.setAction(tradeModelVO.getTradeModelInfo().getAction());
									    //交易账号
									    intent.putExtra("traderID", traderID);
									    //会话ID
									    intent.putExtra("sessionID", logonMarketInfo.getSessionID());
									    //模块ID
									    intent.putExtra("moduleID", logonMarketInfo.getLogonTradeModelInfo().getModuleID());
									    //标的品种
									    intent.putExtra("commodityID", AppContext.getInstance().getCommodityID());
									    intent.putExtra("communicateUrl", tradeServerInfo.getTradeUrl());
									    intent.putExtra("mainAction",MainActivity.class.getName());
									    // If startActivity throws, for example when no activity
									    // handles the action, the catch shows a toast with the
									    // module name and none of the steps below run.
									    startActivity(intent);
									    MainActivity activity = (MainActivity) ActivityStackManager.findActivity(MainActivity.class.getName());
									    // After the start, the current module ID and the server
									    // name used are recorded, and MainActivity is refreshed if
									    // it is on the activity stack, before the host activity
									    // finishes.
									    AppContext.getInstance().setCurrentTradeModelID(String.valueOf(SignedMarketFragment.this.tradeModelID));
									    //记录登录的交易服务器名称
									    logonStore.saveTradeServerName(tradeModelID, tradeServerInfo.getTradeName());
										if( activity != null )
											activity.refresh();
										getActivity().finish();
									} catch (Exception e) {
										// 显示启动交易模块失败提示
										Toast toast = Toast.makeText(
												SignedMarketFragment.this.getActivity(), String.format(
														getString(R.string.start_TradeModel_fail), 
														tradeModelVO.getTradeModelInfo().getName() ), Toast.LENGTH_LONG);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
									// 关闭登录对话框
									if (logonDialog.isShowing()) {
										// Runs on success and on a failed start alike, once the
										// try block has finished.
										logonDialog.dismiss();
									}
									
								}
							});
						}
					}else if( getActivity() != null ){
						// A failed logon shows the trade server's message centred on screen.
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast toast = Toast.makeText(
										SignedMarketFragment.this.getActivity(), logonRep.getResult().getRetMessage(), Toast.LENGTH_LONG);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						});
					}
				} else if( getActivity() != null ){
					// A failed encryption request shows its message in the same way, and no logon
					// request is sent.
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast toast = Toast.makeText(
									SignedMarketFragment.this.getActivity(), getEncryptStrResponseVO.getResult().getRetMessage(), Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					});
				}
				// 关闭进度框
				if ( progressDialog.isShowing()) {
					// Reached on every path through this thread, so the progress dialog is closed
					// after success and after either failure.
					progressDialog.dismiss();
				}
			}
		}.start();
	}
	
	/*
	 * 长按网格视图项监听器
	 */
	private OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view,
				int index, long id) {
			GnntLog.d(tag, "setOnItemLongClickListener");
			// From now on, taps ask to unbind instead of starting logon, until onBackPressed
			// clears the mode.
			editMode = true;
			//创建摇晃动画
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.shake_anim);
			animation.reset();
			//不复原
			animation.setFillAfter(true);
			//遍历整个网格视图，获取每个项并开启动画，以及设置小删除图标为显示的
			int childCount = adapterView.getChildCount();
			// Only item views the grid has currently created get the animation and the visible
			// cross icon.
			for (int i = 0; i < childCount; i++) {
				view = adapterView.getChildAt(i);
				view.startAnimation(animation);
				view.findViewById(R.id.cross_icon_ll).setVisibility(View.VISIBLE);
			}
			// Returning true consumes the long press, so the same touch does not also fire the
			// item click.
			return true;
		}
	};
	
	public boolean isEditMode() {
		return editMode;
	}
	
	@Override
	public boolean onBackPressed(){
		if (editMode) {
			for (int i = 0; i < marketGrid.getChildCount(); i++) {
				View view = marketGrid.getChildAt(i);
				view.clearAnimation();
				view.findViewById(R.id.cross_icon_ll).setVisibility(View.INVISIBLE);
			}
			editMode = false;
			return false;
		}else 
			return true;
	}
}
