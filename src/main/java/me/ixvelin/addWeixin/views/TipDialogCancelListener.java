/*
 * Handles the tip dialog's cancel view. It closes the dialog first and then opens the camera
 * through IndividualInfoView.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class TipDialogCancelListener implements View.OnClickListener {

    final IndividualInfoView infoView;
    final TipDialog dialog;

    TipDialogCancelListener(IndividualInfoView infoView, TipDialog dialog) {
        this.infoView = infoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        infoView.openCamera();

    }
}
