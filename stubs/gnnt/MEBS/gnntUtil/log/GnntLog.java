// 替身：外部库 gnntUtil 的日志类，转给 android.util.Log。
package gnnt.MEBS.gnntUtil.log;

import android.util.Log;

public class GnntLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
