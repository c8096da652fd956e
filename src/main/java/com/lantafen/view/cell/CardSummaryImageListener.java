/*
 * Shows a summary cell's images in a full-screen pager dialog, starting at the image that was
 * clicked.
 */
package com.lantafen.view.cell;

import android.view.View;

import com.alibaba.fastjson.JSONArray;

import me.ixvelin.addWeixin.dialog.FullScreenImagePagerDialog;
import me.ixvelin.addWeixin.image.CacheableImageView;

class CardSummaryImageListener implements View.OnClickListener {
    final CardSummaryCell cell;
    /**
     * The whole image array is passed, so the pager can move between all images of the card.
     */
    final JSONArray items;
    final CacheableImageView imageView;

    CardSummaryImageListener(CardSummaryCell cell, JSONArray items,
            CacheableImageView imageView) {
        this.cell = cell;
        this.items = items;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        FullScreenImagePagerDialog dialog = new FullScreenImagePagerDialog(
                cell.getContext());
        // The clicked image view's tag must hold its Integer index in items; any other tag type
        // makes this cast throw, and nothing catches it here.
        dialog.showImages(items, (Integer) imageView.getTag());
        dialog.show();
    }
}
