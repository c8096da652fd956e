/*
 * List view with a parallax header that grows when pulled past the top and shrinks back as the
 * list scrolls. Touch events go to a ParallaxTouchHandler and overscroll to an OverScrollHandler.
 * Both helpers read and write this list's package fields parallaxView, minHeight, overPulled and
 * overScrollListener. setParallaxView must be called before any scrolling or touches, since both
 * helpers use the header without a null check.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.widget.CustomListView;

public class ParallaxListView extends CustomListView {

    private final int defaultHeight = Integer.MAX_VALUE;
    /**
     * Smallest header height. It starts at Integer.MAX_VALUE, and at that value none of the resize
     * paths fire, so callers must set it.
     */
    public int minHeight = Integer.MAX_VALUE;
    private int screenWidth = 0;
    View parallaxView;
    /**
     * Set by OverScrollHandler on a large pull and cleared on touch release.
     */
    boolean overPulled = false;
    private TouchHandler touchHandler;
    private OverScrollCallback overScrollHandler;

    OverScrollListener overScrollListener;

    public ParallaxListView(Context context) {
        super(context);
        touchHandler = new ParallaxTouchHandler(this);
        overScrollHandler = new OverScrollHandler(this);
        initScreenWidth(context);
    }

    public void initScreenWidth(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void addHeader(View view) {
        // The header is added with no data and cannot be selected.
        super.addHeaderView(view, null, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Logger.warn("eventTest", "onInterceptTouchEvent : ParallaxListView");

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (parallaxView == null) {
            Logger.warn("scrollList", "2");
        } else {
            View view = parallaxView;
            Logger.warn("scrollList", "3");
            // Shrink the parallax header back towards its minimum height while it scrolls out
            if (view.getTop() < getPaddingTop() && view.getHeight() > minHeight) {
                // With padding 0, header top -30, height 300 and minimum 200, the height becomes
                // 270, and the header is laid out again at top 0 at once.
                parallaxView.getLayoutParams().height = Math.max(parallaxView.getHeight() - (getPaddingTop() - view.getTop()) , minHeight);
                view.layout(view.getLeft(), 0, view.getRight(), view.getHeight());
                Logger.warn("scrollList", "4");
                parallaxView.requestLayout();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.warn("eventTest", "onTouchEvent : ParallaxListView");
        // The helper sees every event before the list does, and its work does not change the
        // returned result.
        touchHandler.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean overScroll = overScrollHandler.onOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        // When the helper consumes the scroll, the list's own overscroll is skipped.
        return overScroll ? true : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setCustomOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    public void setParallaxView(View parallaxView) {
        Logger.warn("scrollList", "1");
        this.parallaxView = parallaxView;
    }
}
