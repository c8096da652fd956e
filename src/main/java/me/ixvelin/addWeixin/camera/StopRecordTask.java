package me.ixvelin.addWeixin.camera;

import android.os.Message;

import java.io.File;

import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.widget.LoadingDialog;

 /**
  * Stops and releases the recorder off the main thread, then keeps or discards the take by length.
  */
 class StopRecordTask implements Runnable {

	final RecorderActivity activity;
	final LoadingDialog dialog;
	StopRecordTask(RecorderActivity activity, LoadingDialog loadingDialog) {
		this.activity=activity;
		this.dialog=loadingDialog;
	}

	@Override
	public void run() {
		activity.recordEndTime = System.currentTimeMillis();
		Logger.warn("stopRecord", "6");
		// Can block, which is why this runs on its own thread.
		activity.recorder.stop();
		Logger.warn("stopRecord", "8");
		activity.recorder.release();
		// Touching views from this thread; recording is re-enabled here before the length check.
		activity.recordButton
				.setOnTouchListener(activity.recordTouchListener);
		File file = new File(activity.storageDir
				+ activity.videoPrefix
				+ String.valueOf(activity.fileTimestamp) + ".mp4");
		// A take of exactly minSeconds (3000 ms) also counts as too short and is deleted.
		if (activity.recordEndTime - activity.recordStartTime <= activity.minSeconds * 1000) {
			Message tooShortMsg = activity.handler.obtainMessage(3);
			activity.handler.sendMessage(tooShortMsg);
			if (file.exists()) {
				file.delete();
			}
		} else {
			// Set only for a kept take on a screen that stays, so the save/retake dialog appears
			// when the loading dialog closes.
			if (!activity.isFinishing()) {
				dialog.setOnDismissListener(activity.tipDismissListener);
			}
			Message hideSwitchMsg = activity.handler.obtainMessage(5);
			activity.handler.sendMessage(hideSwitchMsg);
			activity.saveThumbnail();
		}
		// On the main thread, where LoadingDialog catches a window that a screen left meanwhile
		// has already closed.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		});

	}
}
