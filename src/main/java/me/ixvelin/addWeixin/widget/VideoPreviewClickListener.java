/*
 * Opens VideoPreviewActivity for the video tile, passing the video and thumbnail paths captured
 * when the tile was built as the "videoPath" and "thumbPath" extras.
 */
package me.ixvelin.addWeixin.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import fentario.mchatcore.videotranslate.VideoPreviewActivity;

class VideoPreviewClickListener implements View.OnClickListener {
    final UploadShowImageView owner;
    final String videoPath;
    final String thumbPath;

    VideoPreviewClickListener(final UploadShowImageView owner, final String videoPath, final String thumbPath) {
        this.owner = owner;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), VideoPreviewActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("thumbPath", thumbPath);
        // The owner's context is cast to Activity, so the grid must be inflated with an Activity
        // context for this tap to work.
        Activity activity = (Activity) owner.getContext();
        activity.startActivity(intent);
    }
}
