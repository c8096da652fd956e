/*
 * FileWriter that counts the bytes written for a DownloadTask and publishes the fraction done
 * through the task. It stops writing once the task is cancelled.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.base.FileWriter;
import me.ixvelin.addWeixin.log.Logger;

class ProgressFileWriter extends FileWriter {

    final DownloadTask task;
    long totalBytes;
    long downloadedBytes;
    int updateCount = 0;

    ProgressFileWriter(DownloadTask task, String path) {
        super(path);
        this.task = task;
    }

    @Override
    public boolean onStart(long time, long bytes) {
        // Keeps the total size from onStart so onData can compute a fraction. A total of 0 makes
        // that float division give Infinity or NaN.
        totalBytes = bytes;
        // 这里也调用了父类的方法
        return super.onStart(time, bytes);
    }

    @Override
    public boolean onData(byte[] data, int offset, int length) {
        boolean write = false;
        downloadedBytes += length;
        // Post-increment means progress is published on calls 1, 6, 11 and so on. For example,
        // with a total of 1000 bytes in 100-byte chunks, it publishes 0.1 and then 0.6.
        if(updateCount++ % 5 == 0) {
            // 下载进度 = 已下载的字节数 ÷ 总字节数
            float progress = downloadedBytes * 1.0f / totalBytes;
            Logger.warn("DownloadFileManager", ">>" + progress);
            // 调用DownloadTask的publishProgress方法
            task.publishProgress(new Float[]{progress});
        }
        // After cancellation, the chunk is not written and false is returned.
        return !task.isCancelled() ? super.onData(data, offset, length) : write;
    }
}
