/*
 * Tracks running DownloadTask instances keyed by the hashCode of a string. startRequest executes a
 * task with both strings and stores it under the hash of the second. cancelRequest looks up the
 * hash of its argument, cancels that task with interruption and removes the entry. Two strings
 * with equal hash codes share one slot, so the newer task replaces the older one.
 */
package me.ixvelin.addWeixin.core;

import android.util.SparseArray;

public class RequestRegistry
{
    /**
     * Package-visible so DownloadTask, which receives this registry, can reach the callback.
     */
    TaskCallback listener;
    SparseArray pending;

    public RequestRegistry() {
        this.pending = new SparseArray();
    }

    public void cancelRequest(final String s) {
        final int hashCode = s.hashCode();
        final DownloadTask downloadTask = (DownloadTask) this.pending.get(hashCode);
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        // The entry is removed even when no task was found, so the call is harmless for unknown
        // keys.
        this.pending.remove(hashCode);
    }

    public void setListener(final TaskCallback listener) {
        this.listener = listener;
    }

    public void startRequest(final String s, final String s2) {
        final DownloadTask downloadTask = new DownloadTask(this);
        downloadTask.execute(new String[] { s, s2 });
        this.pending.put(s2.hashCode(), downloadTask);
    }
}
