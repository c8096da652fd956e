/*
 * When playback finishes, sets the card video view's play state to 3.
 */
package com.lantafen.view;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final CardVideoView videoView;

    VideoCompletionListener(CardVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        videoView.setPlayState(3);
    }
}
