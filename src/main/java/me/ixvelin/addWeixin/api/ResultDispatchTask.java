/*
 * Delivers a successful GET result once the current page is ready. waitForView polls PageManager's
 * current view for canExit, and onPostExecute then passes the response to listener.onSuccess.
 * Tasks run on one static pool shared by every dispatch.
 */
package me.ixvelin.addWeixin.api;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.task.AsyncTaskBase;
import me.ixvelin.addWeixin.views.base.BaseView;

class ResultDispatchTask extends AsyncTaskBase {
	
	private static final ThreadFactory threadFactory = new TaskThreadFactory();

	/**
	 * At most 20 waiting tasks. The pool keeps 15 threads, grows to 128 and lets extra threads
	 * idle for 5 s. When it is full, DiscardOldestPolicy drops the oldest queued task, and that
	 * result is never delivered.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(20);

	public static final Executor threadPoolExecutor = new ThreadPoolExecutor(15, 128, 5, TimeUnit.SECONDS, workQueue,
			threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
	
	ResponseListener listener;
	ApiRequest request;
	ApiResponse response;
	public ResultDispatchTask(ResponseListener listener, ApiRequest request, ApiResponse response) {
		this.listener = listener;
		this.request = request;
		this.response = response;
	}

	/**
	 * Returns right away if there is no current view or looking it up throws.
	 */
	@Override
	protected Object waitForView(Object... params) {
		// 跳转界面时，等待当前界面过渡完成再分发数据
		BaseView current = null;
		try {
			current = PageManager.getInstance().getCurrentView();
		} catch (Exception e) {
			return null;
		}
		long start = System.currentTimeMillis();
		long duration = 0;
		if (current != null) {
			// Checks every 5 ms and dispatches anyway after 2000 ms; an interrupt ends the wait
			// early.
			while (!current.canExit() && duration < 2000) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return null;
				}
				duration = System.currentTimeMillis() - start;
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Exceptions thrown by the listener are caught so they do not escape the task.
			listener.onSuccess(request, response);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public AsyncTaskBase execute(Object... params) {
		return (AsyncTaskBase) this.executeOnExecutor(threadPoolExecutor, params);
	}

}
