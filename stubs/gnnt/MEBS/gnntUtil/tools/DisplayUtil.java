// 替身：外部库 gnntUtil 的尺寸换算工具。
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;

public class DisplayUtil {
	public static int dip2px(Context context, float dipValue) {
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
