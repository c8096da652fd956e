/*
 * Click handler for the first option of PhotoPickDialogClickListener's dialog: it closes that
 * dialog, then calls openRecorder on the listener's activity.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class CameraPickClickListener
        implements View.OnClickListener {
    CameraPickClickListener(PhotoPickDialogClickListener arg, TipDialog arg2) {
        owner = arg;
        dialog = arg2;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.openRecorder();
    }

    final TipDialog dialog;
    final PhotoPickDialogClickListener owner;
}
