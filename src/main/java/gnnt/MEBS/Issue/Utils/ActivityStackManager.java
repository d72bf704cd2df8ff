/*
 * Keeps one process-wide stack of live activities: each is pushed when it opens and removed when
 * it closes, so other code can find one by class name or act on the topmost one. The stack field
 * is static and is created on the first push, so lookups made before any push return null. exitApp
 * uses the top activity's package to stop two services by action name, releases the controller,
 * and then pops and finishes every activity. showMessageDialog shows a dialog on the top activity.
 * Its button asks the welcome activity's service to exit trading and then calls exitApp.
 */
package gnnt.MEBS.Issue.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.RemoteException;

import gnnt.MEBS.Issue.Activity.WelcomeActivity;
import gnnt.MEBS.Issue.IssueController;
import gnnt.MEBS.Issue.R;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStackManager {

	private static ActivityStackManager instance;

	private static Stack<Activity> activityStack;

	private String logTag = getClass().getName();

	private ActivityStackManager() {

	}

	/**
	 * Creates the single instance on first use. The second null check, made inside the class lock,
	 * stops two racing threads from each building an instance.
	 */
	public static ActivityStackManager getInstance() {
		if (instance == null) {
			synchronized (ActivityStackManager.class) {
				if (instance == null) {
					instance = new ActivityStackManager();
				}
			}
		}
		return instance;
	}

	public static Activity findActivity(String activityName) {
		Activity activity = null;
		if (activityStack != null) {
			// A Stack iterates from the oldest pushed entry upward. If the same class was pushed
			// twice, the earliest instance is returned.
			for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext();) {
				activity = iterator.next();
				if (activity.getClass().getName().equals(activityName)) {
					return activity;
				}
			}
		}
		return null;
	}

	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		GnntLog.d(logTag, "add activity:" + activity.toString());
		activityStack.push(activity);
	}

	// Removing the last remaining activity exits the whole app.
	public void removeActivity(Activity activity) {
		GnntLog.d(logTag, "remove activity:" + activity.toString());
		// exitApp itself pops and finishes this last activity, so it is not removed separately
		// here.
		if (getActivityStack().size() == 1)
			getInstance().exitApp();
		else
			activityStack.remove(activity);
	}

	public static Stack<Activity> getActivityStack() {
		return activityStack;
	}

	public void exitApp() {
		if ((activityStack != null) && (activityStack.size() != 0)) {
			// lastElement is the most recently pushed activity. It serves as the Context for
			// stopping services and setting their package.
			Activity preActivity = activityStack.lastElement();
			if (preActivity != null) {
				Intent stopService = new Intent();
				stopService.setAction("gnnt.MEBS.Issue.services.MainService1");
				stopService.setPackage(preActivity.getPackageName());
				preActivity.stopService(stopService);
				preActivity.stopService(new Intent("gnnt.MEBS.Issue.service.PluginService1").setPackage(preActivity.getPackageName()));
				IssueController.getInstance().release();
				while (!activityStack.empty()) {
					Activity activity = activityStack.pop();
					GnntLog.i(logTag, "finish activity:" + activity.toString());
					activity.finish();
				}
			}
		}
	}

	public void showMessageDialog(final String msg) {
		if ((activityStack != null) && (activityStack.size() != 0)) {
			final Activity preActivity = activityStack.lastElement();
			if (preActivity != null) {
				// The dialog is built and shown through runOnUiThread, so this works whatever
				// thread calls it.
				preActivity.runOnUiThread(new Runnable() {
					public void run() {
						Dialog noticeDialog = DialogTool.createMessageDialog(preActivity,
								preActivity.getString(R.string.confirmDialogTitle), msg,
								preActivity.getString(R.string.confirmDialogPositiveBtnName), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										WelcomeActivity welcomeActivity = (WelcomeActivity) ActivityStackManager.findActivity(WelcomeActivity.class.getName());
										if ((welcomeActivity != null) && (welcomeActivity.frameWorkService != null))
											try {
												welcomeActivity.frameWorkService.exitTrade(1, 2);
											} catch (RemoteException e) {
												GnntLog.e(logTag, "ERROR--->" + e.getMessage());
											}
										else {
											GnntLog.e(logTag, "frameWorkService is null");
										}
										// Exiting goes ahead whether or not the exitTrade call
										// succeeded.
										ActivityStackManager.this.exitApp();
									}
								}, -1);
						noticeDialog.show();
					}
				});
			}
		}
	}
}
