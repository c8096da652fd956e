/*
 * Forwards a tap on the add-video tile to the owner's video listener; taps are ignored while no
 * listener is set.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class AddVideoClickListener implements View.OnClickListener {
    final UploadShowImageView owner;

    AddVideoClickListener(UploadShowImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.showVideoListener != null) {
            owner.showVideoListener.onAddVideoClick();
        }

    }
}
