/*
 * A LinearLayout subclass that only forwards the three standard view constructors, so it can be
 * inflated from XML with or without attributes and a style.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommentLayout extends LinearLayout {
    public CommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentLayout(Context context) {
        super(context);
    }
}
