/*
 * Forwards a tap on the video tile's corner button to the owner's video listener; ignored when
 * none is set.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final UploadShowImageView owner;

    VideoClickListener(UploadShowImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.showVideoListener != null) {
            owner.showVideoListener.onVideoClick();
        }

    }
}
