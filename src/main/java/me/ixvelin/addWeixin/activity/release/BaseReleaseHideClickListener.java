/*
 * Click handler for a TipDialog option: it dismisses the dialog first, then calls openCamera on
 * the activity it was constructed with.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class BaseReleaseHideClickListener
        implements View.OnClickListener {
    BaseReleaseHideClickListener(BaseReleaseStateActivity arg, TipDialog arg1) {
        activity = arg;
        dialog = arg1;
    }

    public void onClick(View view) {
        dialog.dismiss();

        activity.openCamera();
    }

    final TipDialog dialog;
    final BaseReleaseStateActivity activity;
}
