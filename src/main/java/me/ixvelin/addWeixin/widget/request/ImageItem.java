/*
 * Describes one image to load: where its file lives, the name it is cached under, its load state
 * and a callback. The file name comes from an MD5 of the key or index and can take a circle
 * suffix. For remote items getUrl rebuilds the path from the image cache directory.
 */
package me.ixvelin.addWeixin.widget.request;

import java.lang.ref.SoftReference;

import me.ixvelin.addWeixin.cache.CacheManager;
import me.ixvelin.addWeixin.util.StringUtil;

public class ImageItem {
	private int width;
	private int height;
	private String key;
	public boolean visible;
	private String fileName;
	private String url;
	private int index;
	private int loadState;
	private boolean loading;
	private SoftReference callbackRef;
	private boolean circle;
	public boolean selected;
	private boolean remote;
	private boolean enabled = true;
	private boolean placeholder = false;
	private boolean cacheable;

	public ImageItem(int index) {
		this.index = index;
		// Example: index 5 hashes "raw_5"; key is empty and url stays null.
		this.fileName = StringUtil.md5String("raw_" + String.valueOf(index));
		this.key = "";
	}

	public ImageItem(String key) {
		this.key = key;
		// fileName has not been assigned yet in this constructor, so it is still null here.
		if (StringUtil.isBlank(this.fileName)) {
			this.fileName = StringUtil.md5String(key);
		}
		this.url = CacheManager.tmpDir + this.fileName;
	}

	public ImageItem(String fileName, String url) {
		this.fileName = fileName;
		this.url = url;
	}

	public int getLoadState() {
		return this.loadState;
	}

	public void setLoadState(int loadState) {
		this.loadState = loadState;
	}

	public void setCallback(ImageLoadCallback callback) {
		// Held softly, so the callback may be cleared under memory pressure, and getCallback then
		// returns null.
		this.callbackRef = new SoftReference(callback);
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
		// Each call with true appends "_circle" again, so calling it twice yields "_circle_circle".
		if (circle) {
			this.fileName += "_circle";
		}
	}

	public boolean isLoaded() {
		// Any nonzero load state counts as loaded; only 0 means not loaded.
		return this.loadState != 0;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getUrl() {
		if (isRemote()) {
			// Recomputed on every call, so a later circle suffix shows up in the returned path.
			this.url = (CacheManager.imageCacheDir + this.fileName);
		}
		return this.url;
	}

	public String getFileName() {
		return this.fileName;
	}

	public String getKey() {
		return this.key;
	}

	public boolean isLoading() {
		return this.loading;
	}

	public boolean isCircle() {
		return this.circle;
	}

	public boolean isRemote() {
		return this.remote;
	}

	public int getIndex() {
		return this.index;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public boolean equals(Object object) {
		// Identity comparison, the same as Object's.
		return super.equals(object);
	}

	public ImageLoadCallback getCallback() {
		return this.callbackRef == null ? null : (ImageLoadCallback) this.callbackRef
				.get();
	}

	public boolean isPlaceholder() {
		return this.placeholder;
	}
}
