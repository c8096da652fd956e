/*
 * Binds images to ImageViews: a cache hit is shown at once; otherwise a TileTask starts on
 * threadPoolExecutor behind an AsyncDrawable holding it. getTask reads that drawable to find a
 * view's task, so a reused view cancels its old request and a finished task can check that its
 * view still wants it. While paused is true, load does nothing.
 */
package me.ixvelin.addWeixin.http;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.cache.BitmapLruCache;
import me.ixvelin.addWeixin.widget.cache.CachedImage;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class TileLoader {
    private static final Drawable placeholder;
    private BitmapLruCache cache;
    boolean paused;

    static {
        placeholder = new ColorDrawable(0);
    }

    public TileLoader() {
        super();
        this.cache = CacheManager.getInstance().getBitmapCache();
    }

    /**
     * Null for a null view or one whose drawable was not set by load.
     */
    public static ImageTask getTask(final ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getTask();
            }
        }
        return null;
    }

    public void load(final ImageItem item, final ImageView imageView) {
        if (!this.paused) {
            final String fileName = item.getFileName();
            // Keyed by file name, the same key ImageTask checks first.
            final CachedImage image = this.cache.get(fileName);
            if (image != null) {
                if (item.getCallback() != null) {
                    item.getCallback().onLoadSuccess(image);
                }
                imageView.setImageDrawable(image);
                if (item != null && item.getCallback() != null) {
                    item.getCallback().onLoadSuccessInto(image, imageView);
                }
            } else if (this.cancelPotentialTask(item, imageView)) {
                final TileTask tileTask = new TileTask(this, imageView, item);
                Drawable drawable = placeholder;

                // The grey background is applied only to non-circle items whose view has no
                // background.
                if (!item.isCircle() && imageView.getBackground() == null) {
                    imageView.setBackgroundColor(0xfff2f2f2);
                }

                // Set before the task starts, so getTargetView later finds this task on the view.
                final AsyncDrawable drawable2 = new AsyncDrawable(new Drawable[]{drawable}, tileTask);
                imageView.setImageDrawable(drawable2);
                tileTask.executeOnExecutor(BackgroundTask.threadPoolExecutor, new ImageItem[]{item});
                Logger.info("Tile", ">>>>>>" + imageView.getTag());
            } else {
                Logger.info("Tile", "" + imageView.getTag());
            }
        }
    }

    /**
     * Example: if the view's task loads key A, a new item with key A returns false and load skips
     * it; key B cancels that task with interrupt and returns true, as does a view with no task.
     */
    public boolean cancelPotentialTask(final ImageItem item, final ImageView imageView) {
        boolean b = true;
        final ImageTask task = getTask(imageView);
        boolean b2;
        if (task != null) {
            final ImageItem request = task.getRequest();
            if (request != null && !StringUtil.isBlank(request.getKey()) && request.getKey().equals(item.getKey())) {
                b2 = false;
                b = b2;
            } else {
                Logger.error("ExampleBitmap", ">>>>cancel>>" + request.getKey());
                task.cancel(true);
                if (!this.paused) {
                }
            }
        }
        return b;
    }
}
