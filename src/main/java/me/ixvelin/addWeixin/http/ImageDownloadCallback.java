/*
 * Watches one image download: each hook returns false once the owning ImageTask is cancelled,
 * which stops the transfer, and onWrite sums the bytes written and reports the fraction done to a
 * weakly held ImageLoadCallback on every tenth chunk.
 */
package me.ixvelin.addWeixin.http;

import java.lang.ref.WeakReference;

import me.ixvelin.addWeixin.transfer.DefaultCallback;
import me.ixvelin.addWeixin.widget.request.ImageLoadCallback;

class ImageDownloadCallback extends DefaultCallback {
    private WeakReference listenerRef;
    private int chunkCount;
    private long total;
    private long written;
    final ImageTask task;

    public ImageDownloadCallback(final ImageTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onProgress(final int progress) {
        super.onProgress(progress);
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            ((ImageLoadCallback) this.listenerRef.get()).onLoadStart();
        }
    }

    public void setListener(final ImageLoadCallback listener) {
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public boolean onStart(final long n, final long total) {
        if (this.task.isCancelled()) {
            return false;
        }
        this.total = total;
        return super.onStart(n, total);
    }

    @Override
    public boolean onWrite(final byte[] array, final int n, final int n2) {
        if (this.task.isCancelled()) {
            return false;
        }
        ++this.chunkCount;
        this.written += n2;
        if (this.chunkCount % 10 == 0 && this.listenerRef != null && this.listenerRef.get() != null) {
            // total comes from onStart. Example: 500 of 2000 bytes after the tenth chunk gives
            // 0.25; a total of 0 gives Infinity or NaN, not an error.
            final float p3 = (float) this.written * 1.0f / this.total;
            ((ImageLoadCallback) this.listenerRef.get()).onProgress(p3);
        }
        return super.onWrite(array, n, n2);
    }
}
