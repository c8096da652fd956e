/*
 * Media scanner listener that holds the full screen dialog; its scan-completed callback is empty,
 * so the scanned path and uri are ignored.
 */
package me.ixvelin.addWeixin.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FullScreenMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final FullScreenImagePagerDialog dialog;

    FullScreenMediaScanListener(FullScreenImagePagerDialog fullScreenImagePagerDialog) {
        this.dialog = fullScreenImagePagerDialog;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
