/*
 * Press-and-hold control for the record button. A press schedules a start 500 ms later. A release
 * either drops that pending start or asks the handler to stop a running take.
 */
package me.ixvelin.addWeixin.camera;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import me.ixvelin.addWeixin.log.Logger;

class RecordTouchListener implements View.OnTouchListener {
	final RecorderActivity activity;

	RecordTouchListener(RecorderActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				activity.touchDownTime = System.currentTimeMillis();
				Message startMsg = activity.handler.obtainMessage(1);
				// A release within 500 ms removes this message before it fires, so a quick tap
				// never starts recording.
				activity.handler.sendMessageDelayed(startMsg, 500);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Logger.warn("RecorderActivity", "record stop!!");
				activity.handler.removeMessages(1);
				activity.touchUpTime = System.currentTimeMillis();
				if(activity.touchUpTime-activity.touchDownTime<500){
				}
				// Stop is sent only for a running take, so a release after a failed start sends
				// nothing.
				if (activity.isRecording) {
					Message stopMsg = activity.handler.obtainMessage(2);
					activity.handler.sendMessage(stopMsg);
				}
				break;
		}
		// Returning false leaves the event to the button's own handling.
		return false;
	}
}
