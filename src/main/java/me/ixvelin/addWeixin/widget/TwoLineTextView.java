/*
 * TextView that keeps a copy of its max line count, can tell whether its text is wider than two
 * lines, and notifies an optional listener after each measure pass.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TwoLineTextView extends TextView {
    private MeasureListener measureListener;
    public int maxLines = 2;

    public TwoLineTextView(Context context) {
        super(context);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Built on the measured width, so this is meaningful only after the view has been measured.
     */
    private int getAvailableWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public boolean isTextOverflowing() {
        // Compares the single-line width of the whole text to twice the content width; for
        // example, 500px of text in 240px of space overflows, since 500 > 480.
        if (getPaint().measureText(getText().toString()) > getAvailableWidth() * 2) {
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The listener runs after super, so measured sizes are already available to it.
        if (measureListener != null) {
            measureListener.onMeasured();
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        this.maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setonMeasureListener(MeasureListener listener2) {
        this.measureListener = listener2;
    }
}
