/*
 * Click handler for a TipDialog option: it closes the dialog first and then calls openRecorder on
 * the activity it was built with.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class AlbumDialogClickListener
        implements View.OnClickListener {
    AlbumDialogClickListener(BaseReleaseStateActivity arg, TipDialog arg2) {
        activity = arg;
        dialog = arg2;
    }

    public void onClick(View view) {
        dialog.dismiss();
        activity.openRecorder();
    }

    final TipDialog dialog;
    final BaseReleaseStateActivity activity;
}
