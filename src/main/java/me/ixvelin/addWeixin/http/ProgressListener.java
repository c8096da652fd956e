/*
 * A ResponseCallback that also receives progress reports as a current count and a total.
 */
package me.ixvelin.addWeixin.http;

import me.ixvelin.addWeixin.net.ResponseCallback;

public interface ProgressListener extends ResponseCallback{
	public  void onProgress(long current, long total);
}
