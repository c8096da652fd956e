/*
 * Retake choice in the save/retake dialog. It closes the dialog, resets the progress bar and the
 * camera switch, and deletes the current take's video and thumbnail, which is the same cleanup the
 * dialog's cancel path does.
 */
package me.ixvelin.addWeixin.camera;

import android.view.View;

import java.io.File;

import me.ixvelin.addWeixin.dialog.TipDialog;

  class RetakeDialogClickListener implements View.OnClickListener{
	final TipDialog dialog;
	final TipDialogDismissListener parent;
	RetakeDialogClickListener(TipDialogDismissListener parent, TipDialog dialog) {
		this.parent=parent;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (parent.activity.progressBar != null) {
			parent.activity.progressBar.setProgress(0);
		}
		if (parent.activity.switchCameraButton != null) {
			parent.activity.switchCameraButton.setVisibility(View.VISIBLE);
		}
		// The exists checks skip missing files, so a take whose thumbnail was never written still
		// cleans up.
		File tf = new File(parent.activity.storageDir + parent.activity.videoPrefix + parent.activity.fileTimestamp + ".mp4");
		File tfThumb = new File(parent.activity.storageDir + parent.activity.thumbPrefix + parent.activity.fileTimestamp + ".jpeg");
		if (tf.exists()) {
			tf.delete();
		}
		if (tfThumb.exists()) {
			tfThumb.delete();
		}
	}
}
