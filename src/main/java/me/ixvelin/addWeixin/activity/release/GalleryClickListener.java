/*
 * Cancel action for the upload progress: it cancels the shared UploadManager's current work and
 * then dismisses the activity's progress dialog.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.core.UploadManager;

class GalleryClickListener
        implements View.OnClickListener {
    GalleryClickListener(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        UploadManager uploadManager = UploadManager.getInstance();
        uploadManager.cancel();

        activity.progressDialog.dismiss();
    }

    final BaseReleaseStateActivity activity;
}
