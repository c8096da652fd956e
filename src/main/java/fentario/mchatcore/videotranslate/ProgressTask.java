/*
 * Background loop that posts a msgWhat message to the activity's handler about once a second while
 * the activity's playing flag is true, which drives controller refreshes on the UI thread.
 */
package fentario.mchatcore.videotranslate;

import android.os.AsyncTask;
import android.os.Message;

class ProgressTask extends AsyncTask {
    final VideoPreviewActivity activity;

    ProgressTask(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Stops when onPause clears playing, or at once if videoView is null.
        while (activity.playing) {
            try {
                if (activity.videoView != null) {
                    Message message = activity.handler.obtainMessage(activity.msgWhat);
                    activity.handler.sendMessage(message);
                } else {
                    break;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
