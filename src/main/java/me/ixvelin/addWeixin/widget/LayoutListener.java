/*
 * Receives a view's bounds before and after a layout pass, and its scroll offsets with their
 * clamping flags.
 */
package me.ixvelin.addWeixin.widget;

public interface LayoutListener {
    void onLayoutChanged(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom, boolean changed);

    void onScrollChanged(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
