/*
 * Flushes the disk cache at background thread priority, logging first when cache debugging is on.
 */
package me.ixvelin.addWeixin.widget.cache;

import android.os.Process;

import java.io.IOException;

import me.ixvelin.addWeixin.log.Logger;

final class DiskCacheFlusher implements Runnable {
	private final DiskLruCache diskCache;

	public DiskCacheFlusher(DiskLruCache diskCache) {
		this.diskCache = diskCache;
	}

	public void run() {
		Process.setThreadPriority(10);

		if (CacheDebug.enabled) {
			Logger.debug(CacheDebug.tag, "Flushing Disk Cache");
		}

		// An IOException is printed and swallowed, so the caller never sees a failed flush.
		try {
			this.diskCache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
