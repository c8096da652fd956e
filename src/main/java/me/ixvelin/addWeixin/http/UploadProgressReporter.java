/*
 * Adapts upload byte counts to a ResponseCallback. Each report is logged as a fraction of the
 * executor's totalLength and forwarded as (total, written) when the callback is a
 * ProgressListener.
 */
package me.ixvelin.addWeixin.http;

import me.ixvelin.addWeixin.net.ResponseCallback;
import me.ixvelin.addWeixin.log.Logger;

class UploadProgressReporter implements UploadListener {
	final DefaultHttpExecutor owner;
	final ResponseCallback callback;

    UploadProgressReporter(DefaultHttpExecutor owner, ResponseCallback callback) {
    	this.owner = owner;
    	this.callback=callback;
    }

	@Override
	public void onProgress(long value) {
		// This is float division, so a totalLength of 0 logs Infinity instead of throwing.
		Logger.error("UploadProgress", "" + value*1.0f / owner.totalLength);
		Logger.warn("UploadProgress", value + "," + owner.totalLength);
		if(callback instanceof ProgressListener){
			((ProgressListener)callback).onProgress(owner.totalLength,value);
		}
	}
}
