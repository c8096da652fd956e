/*
 * Adds a swipe switch to the app pager. When it is off, touch handling is refused at both the
 * intercept and the touch stage, but setCurrentItem and selectPage still move between pages.
 */
package me.ixvelin.addWeixin.widget.viewPage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager nested in a page (tabs, banners, dialogs). Swiping can be turned off, so that only the
 * code (tabs) changes the page.
 */
public class NestViewPager extends ViewPager {

    private boolean canScroll = true;

    public NestViewPager(Context context) {
        super(context);
    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isScrolling() {
        // Both dragging and settling count as scrolling.
        return scrollState != SCROLL_STATE_IDLE;
    }

    public void selectPage(int index, boolean smoothScroll) {
        setCurrentItem(index, smoothScroll);
    }

    public void setAdapterAt(PagerAdapter adapter, int index) {
        // Uses the base pager's setAdapter, which may wait for the first layout before selecting
        // index.
        setAdapter(adapter, index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to the children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also refuses touches that reach the pager itself, so no drag starts.
        return canScroll && super.onTouchEvent(ev);
    }
}
