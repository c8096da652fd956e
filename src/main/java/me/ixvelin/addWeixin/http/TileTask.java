/*
 * The ImageTask that TileLoader starts; it keeps its loader and shows results through
 * ImageTask.onImageLoaded unchanged.
 */
package me.ixvelin.addWeixin.http;

import android.widget.ImageView;

import me.ixvelin.addWeixin.widget.cache.CachedImage;
import me.ixvelin.addWeixin.widget.request.ImageItem;

class TileTask extends ImageTask {
    final TileLoader loader;

    public TileTask(final TileLoader loader, final ImageView imageView, final ImageItem imageItem) {
        super(imageView, imageItem);
        this.loader = loader;
    }

    @Override
    protected void onPostExecute(final Object o) {
        this.onImageLoaded((CachedImage) o);
    }

    @Override
    protected void onImageLoaded(final CachedImage cachedImage) {
        super.onImageLoaded(cachedImage);
        if (!this.loader.paused) {
        }
    }
}
