/*
 * A fake media store for the release tests: a provider registered under MediaStore's authority,
 * plus helpers that write real files into the camera album and insert matching rows through the
 * app's content resolver. install must run before any insert or query, so that resolver calls for
 * media URIs reach this provider. photo and video each write a file first, then record it with
 * put, which goes through insert. Rows are kept per URI path in the order they arrive, and query
 * hands them back as a MatrixCursor. delete and update change nothing and return zero.
 */
package me.ixvelin.addWeixin.release;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's media store for the release tests: a provider under MediaStore's authority that keeps the rows put
 * into it (per table) and answers the app's queries with them, and real small files in the camera album.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Keyed by the URI path, so the image, video and video-thumbnail tables stay apart; each list
     * keeps its rows in insertion order.
     */
    final Map<String, List<ContentValues>> tables = new HashMap<>();

    public static void install() {
        // Registers a new instance for the media authority, so later ContentResolver calls for
        // MediaStore URIs land on it and see only the rows inserted after this call.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> t = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        // Copying keeps the stored row apart from the caller's ContentValues, and lets _id be
        // added without touching the caller's object.
        ContentValues v = new ContentValues(values);
        // _id is the row's 1-based position: the third row in a table gets 3, and the returned URI
        // ends in that same number, which video reads back with ContentUris.parseId.
        v.put("_id", t.size() + 1);
        t.add(v);
        return ContentUris.withAppendedId(uri, t.size());
    }

    /** Rows in the order they were put; a selection "column = value" filters them. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // An unknown table reads as empty, so the cursor has no rows, and no columns either when
        // no projection is given.
        List<ContentValues> rows = tables.getOrDefault(uri.getPath(), new ArrayList<>());
        Set<String> cols = new LinkedHashSet<>();
        if (projection != null) {
            cols.addAll(List.of(projection));
        } else {
            // Without a projection, the columns are every key seen across the table's rows, in
            // first-seen order.
            rows.forEach(r -> cols.addAll(r.keySet()));
        }
        MatrixCursor c = new MatrixCursor(cols.toArray(new String[0]));
        // Only a single "column = value" selection is understood; args and sort are not used. For
        // example, "video_id = 1" becomes "video_id" and "1" after trimming.
        String[] eq = selection == null ? null : selection.split("=");
        for (ContentValues r : rows) {
            // The stored value is compared as a string, and put stores every value as a string
            // anyway. A row without that column compares as "null".
            if (eq == null || String.valueOf(r.get(eq[0].trim())).equals(eq[1].trim())) {
                // A projected column that the row lacks yields a null cell.
                c.addRow(cols.stream().map(r::get).toArray());
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    static File album(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs also returns normally when the folder already exists, so repeated calls are fine.
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * kv alternates key and value and needs an even count; every value is stored through
     * String.valueOf, so 640 becomes "640".
     */
    static Uri put(Uri table, Object... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            v.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
    }

    /** Writes a real PNG of that size. */
    static String png(File f, int w, int h) throws Exception {
        // A w×h image with all pixels at zero, written as PNG, so decoders see a real image of
        // exactly that size.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** A photo in the camera album, as the media store lists it. */
    public static String photo(String name, int w, int h) throws Exception {
        String path = png(album(name), w, h);
        // BUCKET_DISPLAY_NAME "Camera" groups the photo under that album, and DATE_MODIFIED is the
        // fixed value 0.
        put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, path,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera", MediaStore.Images.Media.DATE_MODIFIED, 0);
        return path;
    }

    /** A video in the camera album with its thumbnail, as the media store lists them. */
    static String video(String name, String mime, int durationMs) throws Exception {
        File f = album(name);
        // Filler bytes, the text repeated 1000 times, give the file a nonzero length that the SIZE
        // column below reports.
        Files.write(f.toPath(), ("video " + name).repeat(1000).getBytes());
        Uri uri = put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA, f.getPath(),
                MediaStore.Video.Media.TITLE, name, MediaStore.Video.Media.MIME_TYPE, mime,
                MediaStore.Video.Media.WIDTH, 640, MediaStore.Video.Media.HEIGHT, 480,
                MediaStore.Video.Media.DURATION, durationMs, MediaStore.Video.Media.SIZE, f.length(),
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        // The thumbnail row points to the video through the id taken from the video's insert URI,
        // and its file is a 320×240 PNG named after the video with ".thumb.png".
        put(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Video.Thumbnails.VIDEO_ID,
                ContentUris.parseId(uri), MediaStore.Video.Thumbnails.DATA, png(album(name + ".thumb.png"), 320, 240));
        return f.getPath();
    }
}
