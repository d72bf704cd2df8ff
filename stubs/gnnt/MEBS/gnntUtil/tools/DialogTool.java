// 替身：外部库 gnntUtil 的对话框工具，用 AlertDialog 建确认框和提示框。
package gnnt.MEBS.gnntUtil.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogTool {
	/** iconID 小于等于0时不显示图标 */
	public static Dialog createConfirmDialog(Context context, String title, String message, String positiveName,
			String negativeName, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, int iconID) {
		return builder(context, title, message, iconID).setPositiveButton(positiveName, positiveListener)
				.setNegativeButton(negativeName, negativeListener).create();
	}

	public static Dialog createMessageDialog(Context context, String title, String message, String positiveName,
			DialogInterface.OnClickListener positiveListener, int iconID) {
		return builder(context, title, message, iconID).setPositiveButton(positiveName, positiveListener).create();
	}

	private static AlertDialog.Builder builder(Context context, String title, String message, int iconID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		if (iconID > 0)
			builder.setIcon(iconID);
		return builder;
	}
}
