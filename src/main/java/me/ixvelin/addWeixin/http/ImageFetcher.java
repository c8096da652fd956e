package me.ixvelin.addWeixin.http;

import android.widget.ImageView;

import me.ixvelin.addWeixin.widget.request.ImageItem;

/**
 * Loads an image into a plain ImageView through the bitmap cache, downloading it when missing.
 */
public class ImageFetcher extends TileLoader {

	/**
	 * Delegates to TileLoader.load with no extra handling.
	 */
	public void fetch(ImageItem item, ImageView view) {
		load(item, view);
	}
}
