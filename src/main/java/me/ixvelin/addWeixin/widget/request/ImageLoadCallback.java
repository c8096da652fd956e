/*
 * Notifies a caller of load start, progress, measured size and success, with or without a target
 * ImageView.
 */
package me.ixvelin.addWeixin.widget.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract interface ImageLoadCallback {

	public abstract void onLoadStart();

	public abstract void onProgress(float value);

	public abstract void onSizeMeasured(int width, int height, ImageView imageView);

	public abstract void onLoadSuccess(Drawable drawable);

	public abstract void onLoadSuccessInto(Drawable drawable,
			ImageView imageView);
}
