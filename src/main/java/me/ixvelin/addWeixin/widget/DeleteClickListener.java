/*
 * Forwards a tap on an image tile's delete button to the owner's image listener, passing the grid
 * position fixed when the tile was built; ignored without a listener.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final UploadShowImageView owner;
    final int position;

    DeleteClickListener(final UploadShowImageView owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.showImageListener != null) {
            owner.showImageListener.onImageDelete(position);
        }
    }
}
