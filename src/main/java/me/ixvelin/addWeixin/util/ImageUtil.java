/*
 * Image helpers: crop a bitmap to a circle, save a bitmap into the system image store with a
 * thumbnail, shrink a picture file into the temp folder, and hand a file to the media scanner.
 * scanImageFile chains these steps: it decodes the file, saves a copy through insertImage (which
 * adds a thumbnail via insertThumbnail), then scans the path. compressImage writes into
 * CacheManager.tmpDir, so that folder must already be set up by init. toRoundBitmap recycles the
 * bitmap it is given, so callers must not use that bitmap afterwards.
 */
package me.ixvelin.addWeixin.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.log.Logger;

public class ImageUtil {
	
	/**
	 * Scales src to exactly the target size, so the aspect ratio is not kept. It then adds a
	 * thumbnail row linked to image id and writes the JPEG at quality 100 to that row. It returns
	 * the scaled bitmap, or null if the stream cannot be opened or written.
	 */
	private static final Bitmap insertThumbnail(ContentResolver cr, Bitmap src,
			long id, float targetWidth, float targetHeight, int kind) {
		Matrix matrix = new Matrix();
		matrix.setScale(targetWidth / src.getWidth(), targetHeight
				/ src.getHeight());

		Bitmap sbm = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);

		ContentValues values = new ContentValues(4);
		values.put("kind", Integer.valueOf(kind));
		values.put("image_id", Integer.valueOf((int) id));
		values.put("height", Integer.valueOf(sbm.getHeight()));
		values.put("width", Integer.valueOf(sbm.getWidth()));

		Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				values);
		try {
			OutputStream thumbOut = cr.openOutputStream(url);
			sbm.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
			thumbOut.close();
			return sbm;
		} catch (FileNotFoundException ex) {
			return null;
		} catch (IOException ex) {
			return null;
		}
	}
	
	/**
	 * Returns a square output with side min(width, height), masked to a circle. A wide 200x100
	 * input gives radius 50 and clip 50, so it copies x 50..150 into a 100x100 output. A tall
	 * input keeps the top square, not the centre.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {

		int width = bitmap.getWidth();

		int height = bitmap.getHeight();

		float roundPx;

		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;

			float clip = (width - height) / 2;

			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;

			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);// 设置画笔无锯齿

		canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
		// With SRC_IN, the bitmap drawn next appears only where the black circle was painted;
		// everything else stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式

		canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

		bitmap.recycle();

		return output;
	}
	
	/**
	 * Creates a JPEG row in the image store and writes source to it at quality 50. It then reads
	 * the kind 1 thumbnail for the new id and stores a 50x50 kind 3 copy. A null source, or any
	 * failure, deletes the row and returns null; on success it returns the content URI as a
	 * string.
	 */
	public static final String insertImage(ContentResolver cr,
			Bitmap source, String title, String description) {
		ContentValues values = new ContentValues();

		values.put("title", title);
		values.put("description", description);
		values.put("mime_type", "image/jpeg");
		Uri url=null;
		
		try {
			url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (source != null) {
				OutputStream imageOut = cr.openOutputStream(url);
				try {
					source.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
				} finally {
					imageOut.close();
				}
				long id = ContentUris.parseId(url);

				Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr,
						id, 1, null);

				insertThumbnail(cr, miniThumb, id, 50.0F, 50.0F, 3);
			} else {
				cr.delete(url, null, null);
				url = null;
			}
		} catch (Throwable e) {
			
			if (url != null) {
				cr.delete(url, null, null);
				url = null;
			}
		}

		return url != null ? url.toString() : null;
	}
	
	public static String compressImage(String path, int compressWidth, int compressHeight)
	{
		Logger.warn("ImageUtil", path);
		Bitmap bitMap = BitmapFactory.decodeFile(path);
		int originWidth = bitMap.getWidth();
		int originHeight = bitMap.getHeight();
		int bitWidth = compressWidth;
		int bitHeight = compressHeight;
		// Scales only when a side exceeds its bound. For 4000x3000 with bounds 800x800, the width
		// is larger, so the height becomes 3000*800/4000 = 600, giving 800x600.
		if ((originWidth > compressWidth) || (originHeight > compressHeight)) {
			// keep the aspect ratio: the longer side is fitted to its bound
			if (originWidth > originHeight) {
				bitHeight = (int) (originHeight * compressWidth * 1.0F / originWidth);
			} else {
				bitWidth = (int) (originWidth * compressHeight * 1.0F / originHeight);
			}
			Bitmap bitmap = Bitmap.createScaledBitmap(bitMap, bitWidth, bitHeight,false);
			
			File file = new File(path);
			// The output is named after the source plus its size, e.g. "a.jpg_800x600", and any
			// older file with that name is replaced.
			File out = new File(CacheManager.tmpDir, file.getName()+"_" + bitWidth + "x" + bitHeight);
			if (out.exists()) {
				out.delete();
			}
			 
			try {
				out.createNewFile();
				OutputStream os = new FileOutputStream(out);
				
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
				
				if (os != null)
					os.close();
			
				bitmap.recycle();
				bitMap.recycle();
				
				return out.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		bitMap.recycle();
		
		return path;
	}
	
	public static void scanImageFile(String filePath, MediaScannerConnection.OnScanCompletedListener listener) {
		Bitmap bitmap = null;
		try {
			// Decode failures, including errors such as running out of memory, are ignored; the
			// scan below still runs.
			bitmap = BitmapFactory.decodeFile(filePath);
		}catch (Exception e) {
			
		}catch (Error e) {
			
		}
		
		if (bitmap != null) {
			String curName = "";
			String curDescription = "";
			insertImage(Myapplication.getContext().getContentResolver(), bitmap, curName, curDescription);
			bitmap.recycle();
		}
		MediaScannerConnection.scanFile(Myapplication.getContext(), new String[] {filePath}, null, listener);
	}
}
