/*
 * Handles, on the main thread, the UI steps posted by the touch listener, the stop worker and
 * startRecording, keyed by message code. Code 1 starts a take, codes 2 and 4 stop it, code 3
 * reports a take no longer than minSeconds and resets the UI, and code 5 hides the camera switch.
 */
package me.ixvelin.addWeixin.camera;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import me.ixvelin.addWeixin.log.Logger;

class RecordHandler extends Handler{

	final RecorderActivity activity;
	RecordHandler(RecorderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
                // Posted 500 ms after a press by RecordTouchListener, unless the release removed
                // it first.
                case 1:
                	
                    activity.startRecording();
                   
                    
                    break;
                case 2:
                	Logger.warn("record stop", "stop"	);
                    activity.stopRecording();
                    
                    break;
                case 3:
                	// Sent from the stop worker thread after it deleted the short file, so the
                	// toast and view changes run here on the main thread.
                	Toast.makeText(activity, "至少录制"+String.valueOf(activity.minSeconds)+"秒视频", Toast.LENGTH_SHORT).show();
                	activity.progressBar.setProgress(0);

                	
                	activity.switchCameraButton.setVisibility(View.VISIBLE);
                    break;
                // Timeout from startRecording after maxSeconds. stopRecording does nothing if the
                // take already ended.
                case 4:
                	Logger.warn("record stop", "timeout");
                    activity.stopRecording();
                	break;
                case 5:
                	activity.switchCameraButton.setVisibility(View.GONE);
                    
                    break;
            }
	}
}
