/*
 * Lazily created singleton; release clears the static reference, so the next getInstance builds a
 * new one.
 */
package gnnt.MEBS.Issue;

/*
 * 发售交易模块的控制器，退出程序时释放
 */
public class IssueController {
	private static IssueController instance;

	public static synchronized IssueController getInstance() {
		if (instance == null) {
			instance = new IssueController();
		}
		return instance;
	}

	public synchronized void release() {
		instance = null;
	}
}
