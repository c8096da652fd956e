/*
 * Posted to the UI thread by UploadLocalImagesTask. It builds a feed_edit request from the
 * activity's topic id, type, card id and current text, with isVideo false. It then hands the items
 * array to UploadManager.uploadImages.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.core.UploadManager;
import me.ixvelin.addWeixin.core.UploadRequest;

class UpdateImagesRunnable implements Runnable {
    final UploadLocalImagesTask task;

    UpdateImagesRunnable(UploadLocalImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UploadRequest request = new UploadRequest();
        request.isVideo = false;
        request.topicId = task.activity.tid;
        request.type = task.activity.type;
        request.id = task.activity.cardId;
        request.description = task.activity.contentEdit.getText().toString();
        request.apiMethod = ApiMethod.feed_edit;

        // The activity becomes the progress listener before the upload starts, so progress from
        // the start reaches its onProgress.
        UploadManager.getInstance().setListener(task.activity);
        UploadManager.getInstance().uploadImages(task.activity.items, request);
    }
}
