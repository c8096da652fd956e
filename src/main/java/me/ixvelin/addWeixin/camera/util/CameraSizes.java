/*
 * Picks recording and preview resolutions from what a legacy Camera reports, and grabs a thumbnail
 * from a recorded video. getVideoSizes and getPreviewSizes turn Camera.Size lists into VideoSize
 * arrays. chooseVideoSize picks a 4:3 size from the first array, and choosePreviewSize then takes
 * the largest-area preview size with that same aspect ratio, ranked by SizeComparator.
 */
package me.ixvelin.addWeixin.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CameraSizes {


    /**
     * Returns the first choice, in the camera's order, whose width is exactly 4/3 of its height in
     * integer math and is no wider than the screen width, which has a floor of 720. On a 1080-wide
     * screen, 1280x960 fails and 960x720 passes. With no match the last choice is returned, so
     * choices must not be empty.
     */
    public static VideoSize chooseVideoSize(Context context,VideoSize[] choices) {

        int screenWidth = Math.max(720, ScreenUtil.getScreenWidth(context)) ;
        for(VideoSize size:choices){
            Log.i("SizeUtil", "find  video size  " + size);
            if(size.getWidth()==size.getHeight() * 4 / 3&&size.getWidth()<=screenWidth){
                return size;
            }
        }
        Log.e("SizeUtil", "Couldn't find any suitable video size");
        return choices[choices.length - 1];
    }


    /**
     * Keeps each option whose height equals width*h/w in integer math, which is the video's aspect
     * ratio, and returns the one with the largest area; the screen dimensions are not read. For a
     * 960x720 video, 1440x1080 (1440*720/960=1080) and 640x480 both match, and 1440x1080 wins.
     * With no match the first choice is returned.
     */
    public static VideoSize choosePreviewSize(VideoSize[] choices , int screenWidth, int screenHeight, VideoSize mVideoSize) {

        List<VideoSize> bigEnough = new ArrayList<VideoSize>();
        int w = mVideoSize.getWidth();
        int h = mVideoSize.getHeight();
        Log.w("SizeUtil","video size  "+ mVideoSize);
        for (VideoSize option : choices) {
            if (option.getHeight() == option.getWidth() * h / w) {
                Log.i("SizeUtil", "find  preview size  " + option);
                bigEnough.add(option);
            }
        }
        if (bigEnough.size() > 0) {
            return (VideoSize) Collections.max(bigEnough, new SizeComparator());
        } else {
            Log.e("SizeUtil", "Couldn't find any suitable preview size");
            return choices[0];
        }
    }

    // Grabs a frame of the video; falls back to ThumbnailUtils when that fails
    public static Bitmap getVideoThumbnail(String uri, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // API 14 and later use the overload of setDataSource that takes a headers map.
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            // Release runs whether or not a frame was read, and its own failures are ignored.
            try {
                retriever.release();
            } catch (Exception ex) {

            }
        }
        if (bitmap == null) return ThumbnailUtils.createVideoThumbnail(uri,
                MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        return bitmap;
    }

    public static VideoSize[] getPreviewSizes(Camera camera) {
        VideoSize[] previewSizes = null;
        final List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
        if (sizeList != null) {
            previewSizes = new VideoSize[sizeList.size()];
            for (int i = 0; i < sizeList.size(); i++) {
                final Camera.Size size = sizeList.get(i);
                previewSizes[i] = new VideoSize(size.width, size.height);
                Log.e("SizeUtil", "find  preview size  " + previewSizes[i]);
            }
        }
        return previewSizes;
    }

    public static VideoSize[] getVideoSizes(Camera camera) {
        VideoSize[] videoSizes;
        final List <Camera.Size> sizeList  = camera.getParameters().getSupportedVideoSizes();
        // When the camera reports no separate video sizes, recording sizes fall back to the
        // preview list, which is itself null if the camera reports none.
        if (sizeList==null){
            // no separate video sizes reported, use the preview sizes
            Log.w("SizeUtil", "find  sizeList == null");
            videoSizes = getPreviewSizes(camera);
        }else {
            videoSizes = new VideoSize[sizeList.size()];
            for (int i=0;i<sizeList.size() ; i++) {
                final Camera.Size size =sizeList.get(i);
                videoSizes[i] = new VideoSize(size.width,size.height);
                Log.w("SizeUtil", "##find  video size  " + videoSizes[i]);
            }
        }
        return videoSizes;
    }
}
