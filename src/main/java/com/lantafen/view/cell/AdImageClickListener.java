package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.dialog.FullScreenImagePagerDialog;
import me.ixvelin.addWeixin.image.CacheableImageView;

class AdImageClickListener implements View.OnClickListener
{
	final CardAdCell cell;
	final com.a.a.b_2 items;
	final CacheableImageView imageView;

	AdImageClickListener(CardAdCell parent, com.a.a.b_2 imgs, CacheableImageView cachedImage)
	{
		super();
		this.cell=parent;
		this.items = imgs;
		this.imageView = cachedImage;
	}

	@Override
	public void onClick(View v) {
		FullScreenImagePagerDialog dialog = new FullScreenImagePagerDialog(cell.getContext());
		dialog.showImages(items, (Integer)imageView.getTag());
		dialog.show();
	}
}
