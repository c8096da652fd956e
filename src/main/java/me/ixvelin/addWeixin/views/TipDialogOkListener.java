/*
 * Handles the tip dialog's ok view. It closes the dialog first and then opens the photo album
 * through IndividualInfoView.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class TipDialogOkListener implements View.OnClickListener {

    final IndividualInfoView infoView;
    final TipDialog dialog;

    TipDialogOkListener(IndividualInfoView infoView, TipDialog dialog) {
        this.infoView = infoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        infoView.openAlbum();
    }

}
