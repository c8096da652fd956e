package me.ixvelin.addWeixin.base;

import me.ixvelin.addWeixin.http.BackgroundTask;

/**
 * Base of the core's background tasks (downloads): BackgroundTask's pool, result and progress
 * delivered on the UI thread.
 */
public abstract class AsyncTaskBase extends BackgroundTask {
}
