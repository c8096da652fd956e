package me.ixvelin.addWeixin.widget.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable of the cache that counts the image views showing it (CacheableImageView flags it
 * when set and unflags it when replaced).
 */
public class CacheDrawable extends BitmapDrawable {

    protected int displayCount;

    public CacheDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    public synchronized void setCached(boolean shown) {
        // Each true needs one later false; a false with no earlier true takes the count below
        // zero.
        displayCount += shown ? 1 : -1;
    }
}
