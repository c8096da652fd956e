package me.ixvelin.addWeixin.task;

import me.ixvelin.addWeixin.http.BackgroundTask;

/**
 * A background task in steps: onBeforeRun on the UI thread, waitForView then runInBackground on a
 * worker, onResult back on the UI thread.
 */
public abstract class AsyncTaskBase extends BackgroundTask {

	public void start() {
		execute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Runs first on the worker, so runInBackground starts only once the view is ready; the
		// value it returns is ignored.
		waitForView(params);
		return runInBackground(params);
	}

	/**
	 * Blocks the worker until the screen is ready for the result; nothing to wait for by default.
	 */
	protected Object waitForView(Object... params) {
		return null;
	}

	protected Object runInBackground(Object... params) {
		return null;
	}

	@Override
	protected void onPreExecute() {
		onBeforeRun();
	}

	protected void onBeforeRun() {
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult(result);
	}

	/**
	 * Receives whatever runInBackground returned, which is null by default.
	 */
	protected void onResult(Object result) {
	}
}
