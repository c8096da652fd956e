/*
 * Callback that receives the cumulative number of body bytes written so far during an upload.
 */
package me.ixvelin.addWeixin.http;

public interface UploadListener {
	public void onProgress(long progress);
}
