/*
 * Emulates alpha, translation and scale on older views through a zero-length Animation attached to
 * the view, whose transformation applies the stored values on each draw. wrap keeps one proxy per
 * view in a weak map; each setter stores its value and invalidates the view so the next draw picks
 * it up.
 */
package com.view.animation.proxy;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Alpha, translation and scale for views that lack these properties (before Android 3.0): kept
 * here and drawn through a never-ending animation's transformation.
 */
public final class ViewPropertyProxy extends Animation {

    /**
     * True below API level 11.
     */
    public static final boolean enabled = Build.VERSION.SDK_INT < 11;

    private static final WeakHashMap<View, ViewPropertyProxy> proxies = new WeakHashMap<View, ViewPropertyProxy>();

    private final WeakReference<View> viewRef;
    private float alpha = 1f;
    private float translationX;
    private float translationY;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public static ViewPropertyProxy wrap(View view) {
        ViewPropertyProxy proxy = proxies.get(view);
        // A proxy no longer attached as the view's animation is not drawn, so a fresh one replaces
        // it, starting from default values.
        if (proxy == null || proxy != view.getAnimation()) {
            proxy = new ViewPropertyProxy(view);
            proxies.put(view, proxy);
        }
        return proxy;
    }

    private ViewPropertyProxy(View view) {
        // Zero duration with fillAfter ends the animation at once but keeps applying its
        // transformation.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public float getTranslationX() {
        return translationX;
    }

    public void setTranslationX(float x) {
        translationX = x;
        invalidate();
    }

    public void setTranslationY(float y) {
        translationY = y;
        invalidate();
    }

    public void setScaleX(float scale) {
        scaleX = scale;
        invalidate();
    }

    public void setScaleY(float scale) {
        scaleY = scale;
        invalidate();
    }

    private void invalidate() {
        View view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            Matrix m = t.getMatrix();
            // Scale pivots on the view's centre, e.g. (50, 25) for a 100x50 view; translation
            // comes after, so it is not scaled.
            m.postScale(scaleX, scaleY, view.getWidth() / 2f, view.getHeight() / 2f);
            m.postTranslate(translationX, translationY);
        }
    }
}
