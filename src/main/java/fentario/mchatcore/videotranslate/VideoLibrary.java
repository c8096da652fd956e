/*
 * Builds a list of local videos from the MediaStore video table, filling one LocalVideoItem per
 * row. For rows with a path, a duration of at least 3000 ms and a positive size, it finds a
 * thumbnail path through getThumbnailPath or falls back to a .jpg beside the video. If that file
 * is missing, it writes the system mini thumbnail there and registers it in the thumbnail table.
 * Rows that fail the checks are left out of the result.
 */
package fentario.mchatcore.videotranslate;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;

public class VideoLibrary {

    /**
     * The context must be an Activity, because getThumbnailPath is called with a cast; any other
     * Context throws ClassCastException on the first qualifying row.
     */
    public static ArrayList queryLocalVideos(Context context) {
        String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME };

        ContentResolver cr = context.getContentResolver();
        
        Cursor c = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        ArrayList list = new ArrayList();
        try {
        if (c.moveToFirst()) {
            do {
                LocalVideoItem item = new LocalVideoItem();
                // Each pair filePath and path, height and videoHeight, and width and videoWidth
                // holds the same value.
                item.filePath = item.path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                item.mimeType = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                item.title = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                item.height = item.videoHeight = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                item.width = item.videoWidth = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                item.duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                item.size = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                item.bucketName = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // DURATION is in milliseconds, so only clips of three seconds or more pass. A 2999
                // ms clip is skipped, while a 3000 ms clip is kept.
                if (item.filePath != null && item.duration >= 3000 && item.size > 0) {
                    
                    // Looks up an existing thumbnail-table entry for this video id. A blank or
                    // null result means none was found or the query failed.
                    String path = getThumbnailPath((Activity) context, id);
                    Logger.debug("VideoProvider", ">>" + path);
                    if (StringUtil.isBlank(path)) {
                        
                        File f = new File(item.filePath);
                        String dir = f.getParentFile().getPath();
                        String name = f.getName();
                        // Replaces the extension with .jpg beside the video, e.g. /dir/clip.mp4
                        // becomes /dir/clip.jpg; a name without a dot gets .jpg added.
                        int dot = name.lastIndexOf('.');
                        name = (dot < 0 ? name : name.substring(0, dot)) + ".jpg";
                        path = dir + "/" + name;
                    }
                    File f = new File(path);
                    item.thumbPath = path;
                    // A thumbnail is generated only when no file exists at the path; an existing
                    // file is reused as it is.
                    if (!f.exists()) {
                        Logger.debug("VideoProvider", ">>" + path + ">>> not exist");
                        // MINI_KIND requests the small system thumbnail. If null comes back,
                        // nothing is written and thumbPath still names the missing file.
                        Bitmap bp = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);

                        if (null != bp) {
                            // A createNewFile failure is only printed, and the FileOutputStream
                            // below then tries to create the file itself.
                            try {
                                f.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(f);
                                // Written as JPEG at quality 85 out of 100.
                                bp.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Recycling the bitmap and inserting the row happen in finally, so
                                // both run even when opening the stream failed.
                                bp.recycle();

                                // Registers the file under this video id, so later
                                // getThumbnailPath calls find it instead of regenerating.
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Video.Thumbnails.DATA, path);
                                values.put(MediaStore.Video.Thumbnails.VIDEO_ID, id);
                                context.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
                            }
                        }

                    }

                    Logger.warn("VideoProvider", "filePath >> " + item.filePath);

                    // Repeats the outer filter, so every item that reaches this point is added.
                    if (item.filePath != null && item.duration >= 3000 && item.size > 0)
                        list.add(item);

                }
            } while (c.moveToNext());
        }
        } finally {
            // The cursor is closed even when a row throws, for example from getColumnIndexOrThrow.
            c.close();
        }
        return list;
    }

    /**
     * Returns the DATA path of the first thumbnail row whose VIDEO_ID equals id. It returns null
     * when there is no row or when any exception occurs.
     */
    public static String getThumbnailPath(Activity a, long id) {
        try {

            String[] projection = { MediaStore.Video.Thumbnails.DATA };
            String selection = MediaStore.Video.Thumbnails.VIDEO_ID + " = " + id;
            // managedQuery hands the cursor to the activity to manage, so it is not closed here.
            Cursor ccc = a.managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, null, null);
            if (ccc.moveToFirst()) {
                String thumPahts = ccc.getString(ccc.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                return thumPahts;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
