/*
 * Base for Robolectric tests that talk to the server double: before each test it starts StubServer
 * on the port of the server_url resource and empties the static market binding cache and activity
 * stack, so state from an earlier test cannot leak in. waitFor polls a condition for up to ten
 * seconds.
 */
package gnnt.MEBS;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import gnnt.MEBS.FrameWork.AppContext;
import gnnt.MEBS.FrameWork.MarketBindingCache;
import gnnt.MEBS.FrameWork1.R;
import gnnt.MEBS.Issue.Utils.ActivityStackManager;
import gnnt.MEBS.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/*
 * 测试基类：启动服务器替身（数据重新读入），清空跨测试留下的静态缓存
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	@Before
	public void startServer() throws Exception {
		StubServer.start(Uri.parse(AppContext.getInstance().getString(R.string.server_url)).getPort());
		MarketBindingCache.getInstance().getBindMarketMap().clear();
		// The stack can still be null when no activity has registered yet.
		if (ActivityStackManager.getActivityStack() != null)
			ActivityStackManager.getActivityStack().clear();
	}

	/** 让后台线程和UI线程运行，直到条件成立 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("等待超时", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Running the main looper delivers callbacks that background threads posted; the short
			// sleep lets those threads progress between checks.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
