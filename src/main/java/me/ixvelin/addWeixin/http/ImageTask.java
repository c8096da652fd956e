/*
 * Loads one image for an ImageView on a worker thread. It waits while paused, tries the bitmap
 * cache, then downloads up to three times, writes the bytes to disk and decodes them through the
 * cache. After a final failure it deletes the local file and records one diagnostic line per
 * resolved host address in a shared list. Back on the handler's thread, onImageLoaded shows the
 * image only if the view still points to this task.
 */
package me.ixvelin.addWeixin.http;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.FileUtil;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.cache.BitmapLruCache;
import me.ixvelin.addWeixin.widget.cache.CachedImage;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class ImageTask extends BackgroundTask {
    /**
     * Shared by all tasks and appended from worker threads; each entry joins key, address, time,
     * model, SDK level, network type and a flag with '#'.
     */
    public static ArrayList errorLog;
    /**
     * Addresses already reported, so each appears at most once; reporting stops after 100.
     */
    private static HashSet reportedHosts;
    private BitmapLruCache cache;
    private final Object lock;
    protected boolean paused;
    private ImageItem request;
    private WeakReference viewRef;

    static {
        ImageTask.reportedHosts = new HashSet();
        ImageTask.errorLog = new ArrayList();
    }

    public ImageTask(final ImageView referent, final ImageItem request) {
        super();
        this.lock = new Object();
        this.paused = false;
        this.cache = CacheManager.getInstance().getBitmapCache();
        this.viewRef = new WeakReference(referent);
        this.request = request;
    }

    /**
     * Returns null when the view is gone or now shows another task's drawable, so a stale result
     * never replaces a newer request.
     */
    private ImageView getTargetView() {
        final ImageView imageView = (ImageView) this.viewRef.get();
        return (this != TileLoader.getTask(imageView)) ? null : imageView;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return this.loadBitmap((ImageItem[]) params);
    }

    /**
     * Only params[0] is read; a missing item is printed and gives null.
     */
    protected CachedImage loadBitmap(final ImageItem... params) {
        CachedImage bitmap = null;
        if (this.isCancelled()) {
            return bitmap;
        }

        final ImageItem imageItem;
        final String key;
        final String fileName;
        try {
            imageItem = params[0];
            key = imageItem.getKey();
            fileName = imageItem.getFileName();
        } catch (final Exception ex) {
            ex.printStackTrace();
            return bitmap;
        }
        if (this.lock == null) {
            return bitmap;
        }
        synchronized (this.lock) {
            // cancel(true) interrupts this thread; the swallowed interrupt just makes the loop
            // recheck isCancelled and leave.
            while (this.paused && !this.isCancelled()) {
                try {
                    this.lock.wait();
                } catch (final InterruptedException ex) {
                }
            }
        }
        // Cache hit by file name first; the download path runs only on a miss and when this task's
        // own request has a non-blank key.
        bitmap = this.cache.get(fileName, imageItem, (BitmapFactory.Options) null);
        if (bitmap == null && !StringUtil.isBlank(this.request.getKey())) {
            File file = null;
            try {
                file = new File(imageItem.getUrl());
            } catch (Exception localException) {
                localException.printStackTrace();
            }
            final ImageDownloadCallback progressOutputStream = new ImageDownloadCallback(this);
            if (imageItem.getCallback() != null) {
                progressOutputStream.setListener(imageItem.getCallback());
            }
            // Up to three attempts; a failed or empty download skips decoding and moves on to the
            // next attempt.
            int t = 0;
            while (bitmap == null && t < 3) {
                byte[] bytes = new byte[0];
                try {
                    bytes = ImageDownloader.downloadBytes(key, progressOutputStream);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                if (bytes != null && bytes.length > 0) {
                    Logger.info("ExampleBitmap", "download ok --> " + key);
                    if (this.isCancelled()) {
                        return bitmap;
                    }
                    try {
                        // Remote items are saved in the image cache directory under the local
                        // file's name; other items go to the getUrl path itself.
                        FileUtil.write(imageItem.isRemote() ? new File(CacheManager.imageCacheDir + file.getName()) : file, bytes);
                    } catch (final Exception ex4) {
                        ex4.printStackTrace();
                        file.delete();
                    }
                    // Decodes from the downloaded bytes under key; null leads to another attempt.
                    bitmap = this.cache.get(key, imageItem, bytes);
                }
                ++t;
            }
        }

        // A cancelled task returns null whatever was loaded.
        if (!this.isCancelled()) {
            if (bitmap == null) {
                Logger.error("Bitmap", ">>>NULL>>" + key);
                final File file2 = new File(imageItem.getUrl());
                if (file2.exists()) {
                    file2.delete();
                }
                if (NetworkUtils.isAvailable(Myapplication.getContext())) {
                    try {
                        // Resolving the host runs here on the worker thread; any error is printed
                        // and skips the report.
                        final java.net.InetAddress byName = InetAddress.getByName(Uri.parse(key).getHost());
                        final String hostAddress = byName.getHostAddress();
                        if (!ImageTask.reportedHosts.contains(hostAddress) && ImageTask.reportedHosts.size() < 100) {
                            final StringBuilder b = new StringBuilder();
                            ImageTask.reportedHosts.add(hostAddress);
                            b.append(key).append("#").append(hostAddress).append("#").append(System
                                    .currentTimeMillis()).append("#").append(Build.MODEL);
                            b.append("#").append(Build.VERSION.SDK_INT);
                            b.append("#").append(NetworkUtils.isWifi(Myapplication.getContext()) ? "wifi" : "mobile");
                            b.append("#").append("usefastsdk=false");
                            ImageTask.errorLog.add(b.toString());
                        }
                    } catch (final Exception ex5) {
                        ex5.printStackTrace();
                    }
                }
            }
            // A failed load is reported through onLoadStart.
            if (bitmap == null && imageItem.getCallback() != null) {
                imageItem.getCallback().onLoadStart();
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Object o) {
        this.onImageLoaded((CachedImage) o);
    }

    /**
     * onLoadSuccess fires for a non-null image whose view is still bound, even if the image is
     * invalid; onLoadSuccessInto fires for any non-null image, with a null view once the view is
     * gone.
     */
    protected void onImageLoaded(final CachedImage cachedImage) {
        super.onPostExecute(cachedImage);
        try {
            if (!this.isCancelled()) {
                final ImageView targetView = this.getTargetView();
                if (cachedImage != null && targetView != null) {
                    if (cachedImage.getItem() != null && cachedImage.getItem().getCallback() != null) {
                        cachedImage.getItem().getCallback().onLoadSuccess(cachedImage);
                    }
                    if (cachedImage.isValid()) {
                        if (cachedImage.getItem().isEnabled()) {
                            final ColorDrawable colorDrawable = new ColorDrawable(0);
                            // Fades in from a transparent layer over 200 ms.
                            final TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{colorDrawable, cachedImage});
                            drawable.startTransition(200);
                            targetView.setImageDrawable(drawable);
                        } else {
                            targetView.setImageDrawable(cachedImage);
                        }
                    } else {
                        final ImageItem item = cachedImage.getItem();
                        // An invalid image whose item has both sizes at Integer.MAX_VALUE leaves
                        // the view's drawable as it is; any other invalid image clears it.
                        if (item != null && item.getWidth() == Integer.MAX_VALUE && item.getHeight() == Integer.MAX_VALUE) {
                            item.getUrl();
                        } else {
                            targetView.setImageDrawable(null);
                        }
                    }
                }
                if (cachedImage != null && cachedImage.getItem() != null && cachedImage.getItem().getCallback() != null) {
                    cachedImage.getItem().getCallback().onLoadSuccessInto(cachedImage, targetView);
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCancelledResult(final Object o) {
        this.onCancelledBitmap((CachedImage) o);
    }

    /**
     * Wakes any thread waiting on the pause lock after the cancelled hook runs.
     */
    protected void onCancelledBitmap(final CachedImage cachedImage) {
        super.onCancelledResult(cachedImage);
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public ImageItem getRequest() {
        return this.request;
    }
}
