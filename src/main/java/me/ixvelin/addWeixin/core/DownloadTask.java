/*
 * Background job that downloads one URL into a file path, with up to three attempts, and reports
 * to the owning RequestRegistry. Each attempt writes through a fresh ProgressFileWriter, which
 * publishes progress back to this task. When the job ends, success is judged by the file on disk
 * and not by the downloader's return value. The owner's listener then gets onResult or onComplete,
 * and the entry in the owner's pending map is removed.
 */
package me.ixvelin.addWeixin.core;

import java.io.File;

import me.ixvelin.addWeixin.base.AsyncTaskBase;
import me.ixvelin.addWeixin.base.FileWriter;
import me.ixvelin.addWeixin.http.ImageDownloader;

class DownloadTask extends AsyncTaskBase {

    final RequestRegistry owner;

    DownloadTask(RequestRegistry owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return downloadWithRetry((String[]) objects);
    }

    /**
     * Expects args[0] to be the URL and args[1] to be the target path. The path is returned
     * whether or not any attempt succeeded.
     */
    protected String downloadWithRetry(String...args) {
        int times = 0;
        String url = args[0];
        String filepath = args[1];
        boolean success = false;
        // times is checked before it is incremented, so the loop runs with times 0, 1 and 2, which
        // is three attempts at most. It stops early on the first success.
        while(!success && times++ < 3) { // 最多下载3次
            FileWriter writer = new ProgressFileWriter(this, filepath);
            success = ImageDownloader.download(url, writer);
        }
        return filepath;
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadFinished((String) result);
    }

    protected void onDownloadFinished(String filepath) {
        super.onPostExecute(filepath);
        File localFile = new File(filepath);
        // A missing or zero-length file is treated as a failure and reported through onComplete,
        // without a path.
        if(localFile.exists() && localFile.length() > 0) {
            if(owner.listener != null) {
                owner.listener.onResult(filepath);
            }
        } else {
            if(owner.listener != null) {
                owner.listener.onComplete();
            }
        }
        // 按文件路径名的哈希码移除对应的下载请求
        owner.pending.remove(filepath.hashCode());
    }

    protected void onProgressChanged(Float... values) {
        // 更新进度
        super.onProgressUpdate(values);
        if(owner.listener != null) {
            // 告诉监听器进度了
            owner.listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onProgressUpdate(Object[] objects) {
        onProgressChanged((Float[]) objects);
    }
}
