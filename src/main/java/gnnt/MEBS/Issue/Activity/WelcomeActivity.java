/*
 * Entry screen of the issue trade module. It takes AppContext as its IFrameWorkService and shows a
 * welcome text formatted with the intent's traderID extra, which is null when the extra is absent.
 */
package gnnt.MEBS.Issue.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.IFrameWorkService;
import gnnt.MEBS.Issue.R;

/*
 * 发售交易模块的入口，由框架按交易模块的Action启动
 */
public class WelcomeActivity extends Activity {
	public IFrameWorkService frameWorkService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		frameWorkService = AppContext.getInstance();
		TextView textView = new TextView(this);
		textView.setText(getString(R.string.issue_welcome, getIntent().getStringExtra("traderID")));
		setContentView(textView);
	}
}
