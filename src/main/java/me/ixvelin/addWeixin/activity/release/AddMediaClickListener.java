/*
 * Click handler for the add-image button of BaseReleaseStateActivity. Each click builds a new
 * TipDialog and relabels its title, message and cancel rows. It then wires the title and message
 * rows to CancelDialogClickListener and ReleaseDialogClickListener, each of which gets this
 * listener and the dialog.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class AddMediaClickListener implements View.OnClickListener {

    final BaseReleaseStateActivity activity;

    AddMediaClickListener(BaseReleaseStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final TipDialog tipDialog = new TipDialog(activity);
        tipDialog.getTitleView().setText("本地相册");
        tipDialog.getMessageView().setText("拍照");
        tipDialog.getCancelTextView().setText("取消");
        tipDialog.getTitleView().setOnClickListener(new CancelDialogClickListener(this, tipDialog));
        tipDialog.getMessageView().setOnClickListener(new ReleaseDialogClickListener(this, tipDialog));
        tipDialog.show();
    }
}
