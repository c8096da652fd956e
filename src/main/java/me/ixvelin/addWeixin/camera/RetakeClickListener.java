/*
 * Retake button handler. It resets the progress bar, shows the camera switch again and deletes the
 * current take's video and thumbnail.
 */
package me.ixvelin.addWeixin.camera;

import android.view.View;

import java.io.File;

class RetakeClickListener implements View.OnClickListener {

	final RecorderActivity activity;
	RetakeClickListener(RecorderActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.progressBar != null) {
			activity.progressBar.setProgress(0);
		}
		if (activity.switchCameraButton != null) {
			activity.switchCameraButton.setVisibility(View.VISIBLE);
		}
		// The names come from fileTimestamp, which still holds the last take until the next start.
		File tf = new File(activity.storageDir + activity.videoPrefix + activity.fileTimestamp + ".mp4");
		File tfThumb = new File(activity.storageDir + activity.thumbPrefix + activity.fileTimestamp + ".jpeg");
		if (tf.exists()) {
			tf.delete();
		}
		if (tfThumb.exists()) {
			tfThumb.delete();
		}
	}
}
