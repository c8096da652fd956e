/*
 * Click handler for the second option of PhotoPickDialogClickListener's dialog: it closes that
 * dialog, then calls openVideoPicker on the listener's activity.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class AlbumPickClickListener
        implements View.OnClickListener {
    AlbumPickClickListener(PhotoPickDialogClickListener arg, TipDialog arg2) {
        owner = arg;
        dialog = arg2;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.openVideoPicker();
    }

    final TipDialog dialog;
    final PhotoPickDialogClickListener owner;
}
