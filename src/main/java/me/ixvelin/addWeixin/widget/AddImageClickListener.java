/*
 * Forwards a tap on the add-image tile to the owner's image listener; taps are ignored while no
 * listener is set.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final UploadShowImageView owner;

    AddImageClickListener(final UploadShowImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.showImageListener != null) {
            owner.showImageListener.onAddImageClick();
        }
    }
}
