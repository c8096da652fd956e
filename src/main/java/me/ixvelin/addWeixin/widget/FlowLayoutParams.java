/*
 * Margin layout params with one extra index value, which stays -1 unless XML supplies it.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import me.ixvelin.addWeixin.StyleableAttrs;

public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
    public int index = -1;

    public FlowLayoutParams(final int width, final int height) {
        super(width, height);
    }

    public FlowLayoutParams(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleableAttrs.FlowLayout_Layout);
        // The typed array is recycled in finally so it is released even if reading throws; the
        // index is attribute 0 of the FlowLayout_Layout styleable.
        try {
            index = ta.getInt(0, -1);
        } finally {
            ta.recycle();
        }

    }

    public FlowLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
