/*
 * Drawee view that keeps the cached flag on CacheDrawables in step with the drawable it shows. A
 * drawable is flagged when it is set and cleared when it is replaced, and the flag is applied
 * through nested LayerDrawable layers. Every constructor attaches a controller with the parent's
 * listener and auto-play, crops to padding and uses CENTER_CROP. Layout requests are ignored
 * unless layoutEnabled is set, and the drawable is cleared on detach.
 */
package me.ixvelin.addWeixin.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

import me.ixvelin.addWeixin.widget.cache.CacheDrawable;

public class CacheableImageView extends InstrumentedDraweeView {
    /**
     * Defaults to false, so requestLayout does nothing until a caller sets it.
     */
    public boolean layoutEnabled = false;

    private void initListener() {
        // getListener is already non-null here, because the InstrumentedDraweeView constructor
        // created it before this constructor body runs.
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(getController())
                        .setControllerListener(getListener())
                        .setAutoPlayAnimations(true)  // 自动播放
                        .build();
        setController(controller);
    }

    public CacheableImageView(Context context) {
        super(context);
        try {
            initListener();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                setCropToPadding(true);
            }
            // 按照原图比例填充，超出部分自动裁剪
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch(Error e) {

        }
    }

    public CacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            initListener();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                setCropToPadding(true);
            }
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch(Error e) {

        }
    }

    public CacheableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            initListener();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                setCropToPadding(true);
            }
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch(Error e) {

        }
    }

    /**
     * Recurses into each layer, so a CacheDrawable nested inside LayerDrawables is flagged too. A
     * null or any other drawable is left alone.
     */
    private static void markCached(Drawable drawable) {
        if (drawable instanceof CacheDrawable) {
            ((CacheDrawable)drawable).setCached(true);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable le = (LayerDrawable)drawable;
            int count = le.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                markCached(le.getDrawable(i));
            }
        }
    }

    private static void unmarkCached(Drawable drawable) {
        if (drawable instanceof CacheDrawable) {
            ((CacheDrawable)drawable).setCached(false);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable)drawable;
            int count = ld.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                unmarkCached(ld.getDrawable(i));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // This goes through the override below, so the old drawable's cached flag is cleared when
        // the view leaves the window.
        setImageDrawable(null);
    }
    @Override
    public void requestLayout() {
        if (layoutEnabled)
            super.requestLayout();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable oldDrawable = getDrawable();
        super.setImageDrawable(drawable);
        // Without this check, setting the same drawable again would flag it and then clear it,
        // leaving it unflagged while still shown.
        if (drawable != oldDrawable) {
            markCached(drawable);
            unmarkCached(oldDrawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        Drawable oldDrawable = getDrawable();
        super.setImageResource(resId);
        // The new drawable is not passed through here, so only the replaced one has its flag
        // cleared.
        unmarkCached(oldDrawable);
    }

    @Override
    public void setImageURI(Uri uri) {
        Drawable oldDrawable = getDrawable();
        super.setImageURI(uri);
        unmarkCached(oldDrawable);
    }
}
