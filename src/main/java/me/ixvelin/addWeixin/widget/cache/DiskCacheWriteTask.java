/*
 * Opens the disk cache off the main thread using the builder's directory and size limit, then
 * hands the result to the bitmap cache on the main thread.
 */
package me.ixvelin.addWeixin.widget.cache;

import android.os.AsyncTask;

import java.io.IOException;

class DiskCacheWriteTask extends AsyncTask<Void, Void, DiskLruCache> {
	final BitmapLruCache cache;
	final BitmapLruCache.Builder builder;

	DiskCacheWriteTask(BitmapLruCache.Builder builder, BitmapLruCache cache) {
		super();
		this.builder = builder;
		this.cache = cache;
	}

	@Override
	protected DiskLruCache doInBackground(Void... params) {
		DiskLruCache diskCache = null;
		try {
			diskCache = DiskLruCache.open(this.builder.diskCacheDir, 0, 1,
					builder.diskCacheMaxSize);
		} catch (IOException e) {
			// On failure diskCache stays null, and that null is what setDiskCache receives.
			e.printStackTrace();
		}
		return diskCache;
	}

	@Override
	protected void onPostExecute(DiskLruCache result) {
		this.cache.setDiskCache(result);
	}
}
