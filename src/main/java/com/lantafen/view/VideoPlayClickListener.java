/*
 * On click, calls prepareVideo on the card video view.
 */
package com.lantafen.view;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final CardVideoView videoView;

    VideoPlayClickListener(CardVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View view) {
        videoView.prepareVideo();
    }
}
