/*
 * Stores the chosen trade server name per trade module and a random key per market and trader in
 * private SharedPreferences. Keys are built by concatenation, e.g. module 2 gives "server_2", and
 * market 5 with trader "T01" gives "key_5_T01". Saves use apply, which writes asynchronously. A
 * missing server name reads as null, while a missing key reads as the empty string.
 */
package gnnt.MEBS.FrameWork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 登录信息缓存：交易模块所选的交易服务器名称，市场和交易账号的随机密钥
 */
public class LogonStore{
	private final SharedPreferences preferences;

	public LogonStore(Context context){
		preferences = context.getSharedPreferences("logon_store", Context.MODE_PRIVATE);
	}

	public String getTradeServerName(int tradeModelID) {
		return preferences.getString("server_" + tradeModelID, null);
	}

	public void saveTradeServerName(int tradeModelID, String tradeServerName) {
		preferences.edit().putString("server_" + tradeModelID, tradeServerName).apply();
	}

	public String getRandomKey(int marketID, String traderID) {
		return preferences.getString("key_" + marketID + "_" + traderID, "");
	}

	public void saveRandomKey(int marketID, String traderID, String randomKey) {
		preferences.edit().putString("key_" + marketID + "_" + traderID, randomKey).apply();
	}
}
