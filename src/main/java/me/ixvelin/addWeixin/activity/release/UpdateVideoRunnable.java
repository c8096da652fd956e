/*
 * Posted to the UI thread by UploadLocalImagesTask when the edit holds a video. It builds the same
 * feed_edit request as the image path, with isVideo true. It then passes the activity's video
 * object to UploadManager.uploadVideo.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.core.UploadManager;
import me.ixvelin.addWeixin.core.UploadRequest;

class UpdateVideoRunnable implements Runnable {

    final UploadLocalImagesTask task;

    UpdateVideoRunnable(UploadLocalImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UploadRequest request = new UploadRequest();
        request.isVideo = true;
        request.topicId = task.activity.tid;
        request.type = task.activity.type;
        request.id = task.activity.cardId;
        request.description = task.activity.contentEdit.getText().toString();
        request.apiMethod = ApiMethod.feed_edit;
        // The listener is set before the upload so onProgress can update the dialog and finish the
        // activity at 100.
        UploadManager.getInstance().setListener(task.activity);
        UploadManager.getInstance().uploadVideo(task.activity.video, request);
    }
}
