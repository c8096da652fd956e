/*
 * Click handler for a TipDialog option: it dismisses the dialog, then calls openAlbumPicker on the
 * activity it was constructed with.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class BaseReleaseGoClickListener
        implements View.OnClickListener {
    BaseReleaseGoClickListener(BaseReleaseStateActivity arg, TipDialog arg1) {
        activity = arg;
        dialog = arg1;
    }

    public void onClick(View view) {
        dialog.dismiss();
        activity.openAlbumPicker();
    }

    final TipDialog dialog;
    final BaseReleaseStateActivity activity;
}
