/*
 * Toggles playback on click. A playing video is paused and its state set to 1. Otherwise the card
 * view's onResume is called, and any exception it throws is printed.
 */
package com.lantafen.view;

import android.view.View;

class VideoToggleClickListener implements View.OnClickListener {
    final CardVideoView videoView;

    VideoToggleClickListener(CardVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        if (videoView.videoView.isPlaying()) {
            videoView.videoView.pause();
            videoView.setPlayState(1);
        }
        else {
            try {
                videoView.onResume();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
