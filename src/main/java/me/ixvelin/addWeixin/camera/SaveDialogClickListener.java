/*
 * Save choice in the save/retake dialog. It closes the dialog and finishes the activity with
 * RESULT_OK and an intent carrying the current take's video path, thumbnail path, height and
 * width.
 */
package me.ixvelin.addWeixin.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class SaveDialogClickListener implements View.OnClickListener{

	final TipDialog dialog;
	final TipDialogDismissListener parent;
	SaveDialogClickListener(TipDialogDismissListener parent, TipDialog dialog) {
		this.parent=parent;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent i = new Intent();
		i.putExtra("Video_url", parent.activity.storageDir + parent.activity.videoPrefix + String.valueOf(parent.activity.fileTimestamp) + ".mp4");
		i.putExtra("Video_thumbnail_path", parent.activity.storageDir + parent.activity.thumbPrefix + String.valueOf(parent.activity.fileTimestamp) + ".jpeg");
		// Height and width come from the preview's video size, the same size the recorder was set
		// up with.
		i.putExtra("videoHeight", parent.activity.cameraPreview.getVideoSize().getHeight());
		i.putExtra("videoWidth", parent.activity.cameraPreview.getVideoSize().getWidth());
		parent.activity.setResult(Activity.RESULT_OK, i);
		parent.activity.finish();
	}
}
