/*
 * Keeps decoded images in a memory LruCache, keyed by the caller's key and sized in bitmap bytes,
 * over an optional disk cache of the raw downloaded bytes. The disk cache is keyed by the MD5 of
 * the item's own key. A miss in memory falls back first to decoding the item's local file, then to
 * the disk bytes. Each decoded image goes back into memory through put. Access to the disk cache
 * field is synchronized on this object, because the field is installed later from the builder's
 * background open, and each disk write is followed by a flush on a single worker thread.
 */
package me.ixvelin.addWeixin.widget.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

/**
 * Decoded images in memory (least recently used dropped over the size limit) over a disk cache of
 * downloaded bytes. get(key) only looks in memory (for the UI thread); the other gets decode, and
 * run on a background thread.
 */
public class BitmapLruCache {

    private final Resources resources;
    private LruCache<String, CachedImage> memoryCache;
    private DiskLruCache diskCache;
    /**
     * A single thread, so flushes run one at a time, in the order they were queued, and never on
     * the caller's thread.
     */
    private final ExecutorService diskExecutor = Executors.newSingleThreadExecutor();

    BitmapLruCache(Context context) {
        this.resources = context.getResources();
    }

    /**
     * Synchronized together with readDisk and writeDisk, so a disk cache installed from another
     * thread is seen by them and is never swapped in the middle of a read or write.
     */
    synchronized void setDiskCache(DiskLruCache diskCache) {
        this.diskCache = diskCache;
    }

    public CachedImage get(String key) {
        // Null when the builder did not enable the memory cache or the key is null; a hit also
        // makes the entry the most recently used.
        return memoryCache == null || key == null ? null : memoryCache.get(key);
    }

    /**
     * From memory, else decoded from the item's local file, else from the disk cache entry of the
     * item's key.
     */
    public CachedImage get(String key, ImageItem item, BitmapFactory.Options options) {
        CachedImage image = get(key);
        if (image != null) {
            return image;
        }
        String path = item.getUrl();
        // Only a url that names an existing file is decoded here; anything else goes on to the
        // disk lookup.
        Bitmap bitmap = path != null && new File(path).exists() ? BitmapFactory.decodeFile(path, options) : null;
        // The disk lookup uses the item's key, not the memory key, and is skipped when that key is
        // blank.
        if (bitmap == null && !StringUtil.isBlank(item.getKey())) {
            byte[] data = readDisk(item.getKey());
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
        }
        // A failed decode leaves bitmap null, and put then returns null without caching anything.
        return put(key, item, bitmap);
    }

    /** Decodes downloaded bytes, keeps them in the disk cache and the image in memory. */
    public CachedImage get(String key, ImageItem item, byte[] data) {
        // The bytes reach the disk cache before decoding, so they are kept even if decodeByteArray
        // returns null for data it cannot decode.
        writeDisk(item.getKey(), data);
        return put(key, item, BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    private CachedImage put(String key, ImageItem item, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        CachedImage image = new CachedImage(resources, bitmap, item);
        // The image is returned even when it cannot go into memory, either because the memory
        // cache is off or the key is null.
        if (memoryCache != null && key != null) {
            memoryCache.put(key, image);
        }
        return image;
    }

    /**
     * An I/O failure is printed and treated as a miss.
     */
    private synchronized byte[] readDisk(String key) {
        try {
            return diskCache == null ? null : diskCache.get(diskKey(key));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private synchronized void writeDisk(String key, byte[] data) {
        if (diskCache == null || key == null) {
            return;
        }
        try {
            // Each put queues one DiskCacheFlusher on the single disk thread.
            diskCache.put(diskKey(key), data);
            diskExecutor.execute(new DiskCacheFlusher(diskCache));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CacheDebug.enabled is a compile-time false constant, so this logging never runs as
        // built.
        if (CacheDebug.enabled) {
            Logger.debug(CacheDebug.tag, "disk cache put " + key);
        }
    }

    /**
     * The disklrucache library only accepts keys made of lowercase letters, digits, '_' and '-',
     * so the hash string is lowercased.
     */
    private static String diskKey(String key) {
        return StringUtil.md5String(key).toLowerCase();
    }

    public static class Builder {
        private final Context context;
        private boolean memoryCacheEnabled;
        /**
         * 3 * 1024 * 1024 = 3,145,728 bytes, measured against the sizeOf sums below.
         */
        private int memoryCacheMaxSize = 3 * 1024 * 1024;
        private boolean diskCacheEnabled;
        File diskCacheDir;
        long diskCacheMaxSize = 20 * 1024 * 1024;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMemoryCacheEnabled(boolean enabled) {
            memoryCacheEnabled = enabled;
            return this;
        }

        /** An eighth of the heap this app may use. */
        public Builder setMemoryCacheMaxSizeUsingHeapSize() {
            // Example: with maxMemory() of 256 MiB this gives 32 MiB, that is 33,554,432. Math.min
            // keeps the long within int range before the cast.
            memoryCacheMaxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
            return this;
        }

        public Builder setDiskCacheEnabled(boolean enabled) {
            diskCacheEnabled = enabled;
            return this;
        }

        public Builder setDiskCacheLocation(File dir) {
            diskCacheDir = dir;
            return this;
        }

        /** The disk cache opens in the background and joins the cache when ready. */
        public BitmapLruCache build() {
            BitmapLruCache cache = new BitmapLruCache(context);
            if (memoryCacheEnabled) {
                cache.memoryCache = new LruCache<String, CachedImage>(memoryCacheMaxSize) {
                    @Override
                    protected int sizeOf(String key, CachedImage image) {
                        // Sizes are in bytes, so memoryCacheMaxSize is a byte budget; entries are
                        // evicted least recently used first once it is exceeded.
                        return image.getBitmap().getByteCount();
                    }
                };
            }
            // Both the flag and a directory are needed; without them, misses only try the local
            // file.
            if (diskCacheEnabled && diskCacheDir != null) {
                // Until this task hands over the opened cache through setDiskCache, readDisk
                // returns null and writeDisk does nothing.
                new DiskCacheWriteTask(this, cache).execute();
            }
            return cache;
        }
    }
}
