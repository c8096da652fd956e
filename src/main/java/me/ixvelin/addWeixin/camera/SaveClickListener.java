/*
 * Save button handler that returns the current take to the calling screen. The video path,
 * thumbnail path and video size go into the result intent, and then the activity finishes.
 */
package me.ixvelin.addWeixin.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final RecorderActivity activity;
	SaveClickListener(RecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		// The thumbnail path is sent even when saveThumbnail wrote no file.
		i.putExtra("Video_url", activity.storageDir + activity.videoPrefix + String.valueOf(activity.fileTimestamp) + ".mp4");
		i.putExtra("Video_thumbnail_path", activity.storageDir + activity.thumbPrefix + String.valueOf(activity.fileTimestamp) + ".jpeg");
		i.putExtra("videoHeight", activity.cameraPreview.getVideoSize().getHeight());
		i.putExtra("videoWidth", activity.cameraPreview.getVideoSize().getWidth());
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
