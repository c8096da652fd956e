// Stand-in for the pull-to-refresh library's RefreshDrawable: base of a header drawable bound to its layout.
package com.baoyz.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class g extends Drawable implements Animatable {
    private final Context context;
    private final PullRefreshLayout layout;

    public g(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /** getContext */
    public Context a() {
        return context;
    }

    /** offsetTopAndBottom */
    public abstract void a(int offset);

    /** setColorSchemeColors */
    public abstract void a(int[] colors);

    /** whether the pull may go on at this percent */
    public boolean a(float percent) {
        return true;
    }

    /** header height */
    public abstract int b();

    /** setPercent */
    public abstract void b(float percent);

    @Override public void setAlpha(int alpha) {
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
