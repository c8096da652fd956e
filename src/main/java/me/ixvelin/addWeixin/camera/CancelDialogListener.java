/*
 * Runs when the save/retake dialog is cancelled. It closes the dialog and undoes the current take:
 * the progress bar goes back to zero, the camera switch is shown again, and the video and
 * thumbnail files for the activity's current fileTimestamp are deleted.
 */
package me.ixvelin.addWeixin.camera;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import me.ixvelin.addWeixin.dialog.TipDialog;

 class CancelDialogListener implements DialogInterface.OnCancelListener {

	final TipDialog dialog;
	final TipDialogDismissListener parent;
	CancelDialogListener(TipDialogDismissListener parent, TipDialog dialog) {
		this.parent=parent;
		this.dialog=dialog;
	}

	@Override
	public void onCancel(DialogInterface _dialog) {
		dialog.dismiss();
		if (parent.activity.progressBar != null) {
			parent.activity.progressBar.setProgress(0);
		}
		if (parent.activity.switchCameraButton != null) {
			parent.activity.switchCameraButton.setVisibility(View.VISIBLE);
		}
		// Builds the same names that startRecording and saveThumbnail use: storageDir + prefix +
		// fileTimestamp + extension.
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
