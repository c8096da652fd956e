/*
 * Receives the result of the image download started by WxShareManager.shareImage. The result
 * string is stored as the item's local path. The share is then retried as a session share for
 * status 3 or a timeline share for status 4, and the share loading dialog is dismissed. Progress
 * and completion events are ignored.
 */
package me.ixvelin.addWeixin.core;

class ShareDownloadCallback implements TaskCallback {
    final WxShareManager manager;
    final MediaItem shareInfo;
    ShareDownloadCallback(WxShareManager manager, MediaItem shareInfo) {
        this.manager = manager;
        this.shareInfo = shareInfo;
    }


    @Override
    public void onProgress(float percent) {

    }

    @Override
    public void onResult(String result) {
        if (shareInfo != null) {
            shareInfo.setLocalPath(result);
            if (shareInfo.getStatus() == 3) {
                manager.shareToSession(shareInfo);
            } else if (shareInfo.getStatus() == 4) {
                manager.shareToTimeline(shareInfo);
            }
            // Runs for any status, including ones other than 3 and 4, so the dialog is dismissed
            // even when nothing is re-shared.
            manager.loadingDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {

    }
}
