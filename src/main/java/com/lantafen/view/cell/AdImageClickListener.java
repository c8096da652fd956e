/*
 * Opens a full-screen image pager from an ad image. The pager starts at the image whose position
 * is stored in the clicked view's tag.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.dialog.FullScreenImagePagerDialog;
import me.ixvelin.addWeixin.image.CacheableImageView;
import com.alibaba.fastjson.JSONArray;

class AdImageClickListener implements View.OnClickListener
{
	final CardAdCell cell;
	final JSONArray items;
	final CacheableImageView imageView;

	/**
	 * Keeps the cell for its Context, the whole image array for the pager, and the tapped image
	 * view for its tag.
	 */
	AdImageClickListener(CardAdCell parent, JSONArray imgs, CacheableImageView cachedImage)
	{
		super();
		this.cell=parent;
		this.items = imgs;
		this.imageView = cachedImage;
	}

	@Override
	public void onClick(View v) {
		FullScreenImagePagerDialog dialog = new FullScreenImagePagerDialog(cell.getContext());
		// The tag must hold an Integer index into items, or the cast fails.
		dialog.showImages(items, (Integer)imageView.getTag());
		dialog.show();
	}
}
