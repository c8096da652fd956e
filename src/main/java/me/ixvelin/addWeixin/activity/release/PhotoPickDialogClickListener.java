/*
 * Opens a three-line TipDialog for picking media. Its title line runs the camera action, its
 * message line runs the album action, and the cancel line is only relabelled.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class PhotoPickDialogClickListener
        implements View.OnClickListener {
    PhotoPickDialogClickListener(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        TipDialog dialog = new TipDialog(activity);
        dialog.getTitleView().setText("从摄像头拍摄");
        dialog.getMessageView().setText("从相册中选择");
        dialog.getCancelTextView().setText("取消");

        // Each option listener gets the dialog so it can dismiss it before acting. The cancel view
        // gets no listener here, so any handling it has comes from TipDialog itself.
        dialog.getTitleView().setOnClickListener(new CameraPickClickListener(this, dialog));
        dialog.getMessageView().setOnClickListener(new AlbumPickClickListener(this, dialog));
        dialog.show();
    }

    final BaseReleaseStateActivity activity;
}
