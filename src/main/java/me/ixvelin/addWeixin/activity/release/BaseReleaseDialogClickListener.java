/*
 * Click handler for a TipDialog option: it dismisses the dialog before calling openVideoPicker on
 * the activity, so the picker opens with no dialog left on screen.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class BaseReleaseDialogClickListener
        implements View.OnClickListener {
    BaseReleaseDialogClickListener(BaseReleaseStateActivity arg, TipDialog arg1) {
        activity = arg;
        dialog = arg1;
    }

    public void onClick(View view) {
        dialog.dismiss();
        activity.openVideoPicker();
    }

    final TipDialog dialog;
    final BaseReleaseStateActivity activity;
}
