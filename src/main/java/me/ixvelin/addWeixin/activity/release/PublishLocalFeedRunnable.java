/*
 * Starts an image post on the UI thread. It builds the same UploadRequest as the video path, but
 * with isVideo false, and passes the activity's items list to the shared UploadManager's
 * uploadImages.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.core.UploadManager;
import me.ixvelin.addWeixin.core.UploadRequest;

class PublishLocalFeedRunnable
        implements Runnable {
    PublishLocalFeedRunnable(LoadLocalImagesRunnable arg) {
        owner = arg;
    }

    public void run() {
        UploadRequest uploadRequest = new UploadRequest();
        // This flag and the upload method must agree. The video path sets true and calls
        // uploadVideo.
        uploadRequest.isVideo = false;
        uploadRequest.topicId = owner.activity.tid;
        uploadRequest.type = owner.activity.type;
        uploadRequest.description = owner.activity.contentEdit.getText().toString();
        uploadRequest.apiMethod = ApiMethod.feed_add;

        UploadManager uploadManager = UploadManager.getInstance();
        // Registers the activity with the UploadManager before uploadImages starts.
        uploadManager.setListener(owner.activity);
        uploadManager.uploadImages(owner.activity.items, uploadRequest);
    }

    final LoadLocalImagesRunnable owner;
}
