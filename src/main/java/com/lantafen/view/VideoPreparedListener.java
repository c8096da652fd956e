/*
 * Once the player is prepared, passes the current surface texture to the inner video view's
 * texture callbacks, then focuses and redraws it. It starts playback and posts VideoScaleTask 300
 * ms later to switch the scaling.
 */
package com.lantafen.view;

import android.media.MediaPlayer;

import me.ixvelin.addWeixin.log.Logger;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final CardVideoView videoView;

    VideoPreparedListener(CardVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Logger.error("CardVideoView", ">>>>onPrepared>>>");

        // The texture listener methods are called directly so the video view receives the existing
        // surface and its size as if it had just become available.
        videoView.videoView.onSurfaceTextureUpdated(videoView.videoView.getSurfaceTexture());
        videoView.videoView.onSurfaceTextureAvailable(videoView.videoView.getSurfaceTexture(), videoView.videoView.getWidth(), videoView.videoView.getHeight());

        videoView.videoView.requestFocus();
        videoView.videoView.invalidate();

        videoView.videoView.start();
        videoView.videoView.postDelayed(new VideoScaleTask(this), 300);
    }
}
