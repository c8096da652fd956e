/*
 * Forwards a tap on an uploaded image to the owner's image listener, with the image path and grid
 * position captured when the tile was built; ignored when no listener is set.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final UploadShowImageView owner;
    final String path;
    final int position;

    ImageClickListener(final UploadShowImageView owner, final String path, final int position) {
        this.owner = owner;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.showImageListener != null) {
            owner.showImageListener.onImageClick(path, position);
        }
    }
}
