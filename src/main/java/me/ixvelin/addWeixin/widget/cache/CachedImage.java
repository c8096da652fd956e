package me.ixvelin.addWeixin.widget.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;

import me.ixvelin.addWeixin.widget.request.ImageItem;

/**
 * A decoded image of the cache together with the request it was loaded for.
 */
public class CachedImage extends CacheDrawable {

    private final ImageItem item;

    public CachedImage(Resources resources, Bitmap bitmap, ImageItem item) {
        super(resources, bitmap);
        this.item = item;
    }

    public ImageItem getItem() {
        return item;
    }

    /**
     * Drawing a recycled bitmap throws, so check this before using an image taken from the cache.
     */
    public boolean isValid() {
        return getBitmap() != null && !getBitmap().isRecycled();
    }
}
