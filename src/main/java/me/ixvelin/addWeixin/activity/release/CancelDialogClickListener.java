/*
 * Click handler for a TipDialog option owned by an AddMediaClickListener: it dismisses the dialog,
 * then calls openAlbumPicker on that listener's activity.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class CancelDialogClickListener
        implements View.OnClickListener {
    CancelDialogClickListener(AddMediaClickListener arg, TipDialog arg2) {
        owner = arg;
        dialog = arg2;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.activity.openAlbumPicker();
    }

    final TipDialog dialog;
    final AddMediaClickListener owner;
}
