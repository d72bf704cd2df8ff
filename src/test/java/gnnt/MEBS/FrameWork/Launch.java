/*
 * Starts MainActivity against the server double and prints its title, then the text of every
 * visible TextView in the window, walking the view tree depth first.
 */
package gnnt.MEBS.FrameWork;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.AppTestCase;
import gnnt.MEBS.FrameWork.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/*
 * 启动程序（README 的启动命令）：服务器替身和启动界面，打印界面上显示的文字
 */
public class Launch extends AppTestCase {
	@Test
	public void start() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println("== " + activity.getTitle() + " ==");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden view skips its whole subtree, including visible children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		// The instanceof test in the condition keeps non-group views from being cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i));
	}
}
