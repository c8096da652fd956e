/*
 * Dialog-done callback that starts the activity's upload. It ignores which dialog finished.
 */
package me.ixvelin.addWeixin.activity.release;

import android.app.Dialog;

import me.ixvelin.addWeixin.dialog.DialogDoneCallback;

class ReleaseDialogCallback
        implements DialogDoneCallback {
    ReleaseDialogCallback(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        activity.startUpload();
    }

    final BaseReleaseStateActivity activity;
}
