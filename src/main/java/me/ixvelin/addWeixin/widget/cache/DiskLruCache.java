/*
 * Wraps the disklrucache library's cache and exposes each entry as one byte array stored in value
 * slot 0. get copies the whole slot into memory through a snapshot that is closed afterwards. put
 * writes the array through an editor and then commits it. open is the only way to build an
 * instance.
 */
package me.ixvelin.addWeixin.widget.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The disk level of the bitmap cache: byte entries by key in a directory, least recently used
 * dropped over the size limit. Stored by com.jakewharton:disklrucache.
 */
public final class DiskLruCache {

    private final com.jakewharton.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * Only slot 0 is ever read or written, so valueCount must be at least 1.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    public void flush() throws IOException {
        cache.flush();
    }

    /** The bytes stored under the key, null if none. */
    byte[] get(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        // No entry under this key.
        if (snapshot == null) {
            return null;
        }
        try {
            InputStream in = snapshot.getInputStream(0);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // Copies the entry in 8 KiB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closing the snapshot releases its streams even when the copy throws.
            snapshot.close();
        }
    }

    void put(String key, byte[] data) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        // The library returns no editor while another edit of the same entry is open; the write is
        // then dropped without an error.
        if (editor == null) {
            return;
        }
        OutputStream out = editor.newOutputStream(0);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // Commit makes the written bytes readable by get; it is reached only after the write and
        // close succeed.
        editor.commit();
    }
}
