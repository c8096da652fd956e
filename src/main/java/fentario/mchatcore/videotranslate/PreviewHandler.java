/*
 * Created as a field of the activity, so it handles messages on the UI thread. For each message
 * whose what equals msgWhat, it refreshes the video controller, but only once the video is
 * prepared.
 */
package fentario.mchatcore.videotranslate;

import android.os.Handler;
import android.os.Message;

class PreviewHandler extends Handler {
    final VideoPreviewActivity activity;

    PreviewHandler(VideoPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.msgWhat) {
            if (activity.prepared)
                activity.videoController.refresh();
        }
    }
}
