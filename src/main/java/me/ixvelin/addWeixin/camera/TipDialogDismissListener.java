/*
 * Runs when the loading dialog of a kept take closes. It opens a dialog whose title reads save and
 * whose message reads retake, each wired as a button, and whose cancel also discards the take.
 */
package me.ixvelin.addWeixin.camera;

import android.content.DialogInterface;

import me.ixvelin.addWeixin.dialog.TipDialog;

class TipDialogDismissListener implements DialogInterface.OnDismissListener {
	final RecorderActivity activity;
	TipDialogDismissListener(RecorderActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		final TipDialog cameraDialog = new TipDialog(activity);
		cameraDialog.getTitleView().setText("保存");
		cameraDialog.getMessageView().setText("重新拍");
		cameraDialog.hideCancelView();
		// Each listener gets this object as its parent and reaches the activity through the
		// parent's field.
		cameraDialog.getTitleView().setOnClickListener(new SaveDialogClickListener(this, cameraDialog));

		cameraDialog.getMessageView().setOnClickListener(new RetakeDialogClickListener(this, cameraDialog));

		cameraDialog.setOnCancelListener(new CancelDialogListener(this, cameraDialog));
		cameraDialog.show();
		activity.timeText.setText("30s");
	}

}
