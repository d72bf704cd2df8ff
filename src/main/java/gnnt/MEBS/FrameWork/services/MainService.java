/*
 * Runs NetworkTasks one at a time on a single background thread, in the order they were added, so
 * a slow request holds up the later ones.
 */
package gnnt.MEBS.FrameWork.services;

import gnnt.MEBS.FrameWork.Task.NetworkTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 在后台线程依次执行网络任务
 */
public class MainService{
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static void addTask(NetworkTask task){
		executor.execute(task);
	}
}
