/*
 * Download callback for the full screen save button. It ignores progress and completion; on a
 * result it shows 下载成功 and passes the result string to the dialog's saveImage.
 */
package me.ixvelin.addWeixin.dialog;

import android.widget.Toast;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.core.TaskCallback;

class FullScreenDownloadCallback implements TaskCallback {
    final FullScreenSaveListener owner;

    FullScreenDownloadCallback(FullScreenSaveListener fullScreenSaveListener) {
        this.owner = fullScreenSaveListener;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onProgress(float f) {
    }

    @Override
    public void onResult(String str) {
        Toast.makeText(Myapplication.getInstance(), "下载成功", Toast.LENGTH_SHORT).show();
        this.owner.dialog.saveImage(str);
    }
}
