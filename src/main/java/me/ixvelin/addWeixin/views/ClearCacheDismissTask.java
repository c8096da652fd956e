/*
 * Closes the tip dialog when run. ClearCacheTask posts it with a 1500 ms delay so the tip stays
 * visible briefly.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.dialog.ImageTipDialog;

class ClearCacheDismissTask implements Runnable {

    final ImageTipDialog dialog;
    final ClearCacheTask clearCacheTask;

    ClearCacheDismissTask(ClearCacheTask clearCacheTask, ImageTipDialog imageTipDialog) {
        this.clearCacheTask = clearCacheTask;
        dialog = imageTipDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
