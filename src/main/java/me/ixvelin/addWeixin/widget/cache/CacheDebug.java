package me.ixvelin.addWeixin.widget.cache;

/**
 * Logging switch and tag of the bitmap cache.
 */
final class CacheDebug {
    /**
     * A constant false, so the logging it guards never runs.
     */
    static final boolean enabled = false;
    static final String tag = "BitmapLruCache";
}
