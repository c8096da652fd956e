/*
 * Runs when the VideoView has prepared its media. It lays a thumbnail image over the video with
 * the same layout params, loading it from a URL through ImageLoader or decoding it from a local
 * file. It then wires the VideoController to the activity and the video and marks the activity
 * prepared, which lets PreviewHandler start refreshing the controller.
 */
package fentario.mchatcore.videotranslate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import java.io.File;

import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPreviewActivity activity;

    PreparedListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // The thumbnail view is stacked over the video, and startLoading hides it once playback
        // begins.
        activity.thumbView = new CacheableImageView(activity);
        activity.previewLayout.addView(activity.thumbView);
        activity.thumbView.setLayoutParams(activity.videoView.getLayoutParams());
        try {
            // Paths starting with http go through the image loader; any other path is decoded only
            // if the file exists. Any exception is printed and the thumbnail stays empty.
            if (activity.thumbPath != null && activity.thumbPath.startsWith("http")) {
                ImageItem item = new ImageItem(activity.thumbPath);
                ImageLoader.getInstance().display(item, activity.thumbView);
            } else if (new File(activity.thumbPath).exists()) {
                BitmapFactory.Options o = new BitmapFactory.Options();

                Bitmap bitmap = BitmapFactory.decodeFile(activity.thumbPath, o);
                activity.thumbView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.videoController.setPlaybackListener(activity);
        activity.videoController.setVideoView(activity.videoView);
        activity.videoController.setPlayBtnListener(new PlayClickListener(this));

        // Set last, so PreviewHandler refreshes the controller only after the controller has its
        // video view.
        activity.prepared = true;

    }
}
