/*
 * Sets up the app's folders on external storage and holds one shared bitmap cache. init first
 * picks a writable storage root, then prefixes the app folder and every subfolder field with it.
 * Until init runs, the static path fields hold only relative fragments; after it they are absolute
 * paths. init must run exactly once and before getInstance: the constructor places the disk cache
 * at cacheDir, and each extra init call would prepend the root again. getCacheSize and clearCache
 * work only on the tmp and image cache folders.
 */
package me.ixvelin.addWeixin.cache;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.util.FileUtil;
import me.ixvelin.addWeixin.widget.cache.BitmapLruCache;

public class CacheManager {
	
	private static CacheManager instance;
	
	/**
	 * Default root; selectStoragePath may replace it before init builds the folder paths from it.
	 */
	public static String storageRoot = Environment.getExternalStorageDirectory().getPath();
	public static String appDir = "/addweixin";
	public static String cacheDir = "/cache/";
	public static String imageCacheDir = "/imageCache/";
	public static String tmpDir = "/tmp/";
	public static String photoDir = "/photo/";
	public static String exportDir = "/0互加/";
	public static String videoDir = "/video/";
	// Where the camera writes new photos (avatar captures): the photo folder.
	public static String imageDir = photoDir;
	
	public static ArrayList pathList = new ArrayList();
	
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes.
	 */
	public static int maxCacheSize = 100 * 1024 * 1024;
	
	private BitmapLruCache bitmapCache;
	
	/**
	 * The disk cache location comes from cacheDir, so it is only an absolute folder if init has
	 * already run. The memory cache size is derived from the heap size.
	 */
	private CacheManager() {
		File cache = new File(cacheDir);
		BitmapLruCache.Builder builder = new BitmapLruCache.Builder(Myapplication.getContext());
		builder.setMemoryCacheEnabled(true).setMemoryCacheMaxSizeUsingHeapSize();
		builder.setDiskCacheEnabled(true).setDiskCacheLocation(cache);
		this.bitmapCache = builder.build();
	}
	
	/**
	 * Builds the instance on the first call; every later call returns the same object.
	 */
	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}
	
	public static void init() {
		CacheManager.selectStoragePath();
		CacheManager.createAppDir();
		CacheManager.createSubDirs();
	}
	
	// Falls back to a mounted "sdcard" path when the default external storage is not writable.
	@SuppressLint("DefaultLocale")
	private static void selectStoragePath() {
		try
		{
			// Only acts when storage is not reported as "mounted" or the default root is not
			// writable; otherwise storageRoot stays as it is.
			if (!Environment.getExternalStorageState().equals("mounted") || !new File(storageRoot).canWrite()) {
				String[] paths = FileUtil.parseWritablePaths(FileUtil.getDiskUsage());
				
				if (paths == null) {
					return;
				}
		
				// The first writable path containing "sdcard", in any letter case, becomes the
				// root; if none matches, the default root is kept.
				int i = 0;
				while (i < paths.length) {
					if (paths[i] != null && paths[i].toLowerCase().indexOf("sdcard") != -1) {
						storageRoot = paths[i];
						break;
					}
					i++;
				}
				
				return;
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	private static void createAppDir() {
		// With a root of "/sdcard", appDir becomes "/sdcard/addweixin".
		appDir = storageRoot + appDir;
		File appFile = new File(appDir);
		if (!appFile.exists()) {
			appFile.mkdirs();
		}
	}
	
	private static void createSubDirs() {
		// Each fragment is appended to the absolute appDir, e.g. "/sdcard/addweixin/cache/".
		cacheDir = appDir + cacheDir;
		FileUtil.createDir(cacheDir);
		
		imageCacheDir = appDir + imageCacheDir;
		FileUtil.createDir(imageCacheDir);
		
		tmpDir = appDir + tmpDir;
		FileUtil.createDir(tmpDir);
		
		photoDir = appDir + photoDir;
		FileUtil.createDir(photoDir);
		imageDir = photoDir;
		
		videoDir = appDir + videoDir;
		FileUtil.createDir(videoDir);
		
		exportDir = appDir + exportDir;
		FileUtil.createDir(exportDir);
	}
	
	public BitmapLruCache getBitmapCache() {
		return bitmapCache;
	}

	/**
	 * Counts only the tmp and image cache folders; the bitmap disk cache under cacheDir is not
	 * included.
	 */
	public long getCacheSize() {
		long size = 0;
        
        size += FileUtil.getDirectorySize(new File(tmpDir));
        size += FileUtil.getDirectorySize(new File(imageCacheDir));
        
        return size;
	}
	
	public void clearCache() {
		FileUtil.clearDir(tmpDir);
		FileUtil.clearDir(imageCacheDir);
	}
}
