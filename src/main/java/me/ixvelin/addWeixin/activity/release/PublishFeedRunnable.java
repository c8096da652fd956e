/*
 * Starts a video post on the UI thread. It fills an UploadRequest from the activity's topic id,
 * type and current text, sets the feed_add API method, and passes the activity's video to the
 * shared UploadManager.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.core.UploadManager;
import me.ixvelin.addWeixin.core.UploadRequest;

class PublishFeedRunnable
        implements Runnable {
    PublishFeedRunnable(LoadLocalImagesRunnable arg) {
        owner = arg;
    }

    public void run() {
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.isVideo = true;
        uploadRequest.topicId = owner.activity.tid;
        uploadRequest.type = owner.activity.type;
        // The description is read from the text field at this moment, so edits made after the
        // upload starts are not sent.
        uploadRequest.description = owner.activity.contentEdit.getText().toString();
        uploadRequest.apiMethod = ApiMethod.feed_add;

        UploadManager uploadManager = UploadManager.getInstance();
        // Registers the activity with the shared UploadManager before the upload begins.
        uploadManager.setListener(owner.activity);
        uploadManager.uploadVideo(owner.activity.video, uploadRequest);
    }

    final LoadLocalImagesRunnable owner;
}
