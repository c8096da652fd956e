/*
 * Scroll view used as a card inside a VerticalViewPager, which it casts its direct parent to.
 * Nested scrolling calls are delegated to a NestedScrollingChildHelper. onTouchEvent decides per
 * event who owns the gesture: while the view is scrolled and its content still extends below the
 * visible area, the parent may not intercept; at the top or at the bottom it releases the parent
 * and replays the event into the pager so the pager can carry the drag.
 */
package com.lantafen;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CardScrollView extends ScrollView implements NestedScrollingChild {
    /**
     * Holds the nested-scrolling state and performs the dispatch calls below.
     */
    private NestedScrollingChildHelper nestedHelper;
    public CardScrollView(Context context) {
        super(context);
        nestedHelper = new NestedScrollingChildHelper(this);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX,velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX,velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx,dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.w("CardScroll", ">>>>>>onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stretches the first child to at least the viewport height so short content still fills
        // the card; this needs at least one child.
        if (getChildAt(0).getMeasuredHeight() < getMeasuredHeight()) {
            getChildAt(0).setMinimumHeight(getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // i is the scroll offset, j the visible height and f1 the finger's Y movement since the
        // previous event, positive when moving down.
        int i = getScrollY();
        int j = getMeasuredHeight();
        float f1 = paramMotionEvent.getY() - lastTouchY;
        switch (paramMotionEvent.getAction() & 0xFF) {
            default:
                break;
            // ACTION_DOWN has no previous event, so the delta is zeroed; lastTouchY is then
            // updated for the next move.
            case 0:
                f1 = 0.0F;
        }
        lastTouchY = paramMotionEvent.getY();

        Log.w("CardScroll", ">>>>>>>>>>");
        // At the top of the card tagged 0, a downward drag is only logged.
        if (getTag().equals(0) && i == 0 && f1 > 0.0F) {
            Log.w("CardScroll", "0>>>>>>>>>>往下");
        }
        // The bottom of the last child lies below the visible area and the view is scrolled, so it can still
        // scroll and keeps the gesture from the parent pager.
        if (getChildAt(getChildCount() - 1).getBottom() > i + j && i != 0) {
            Log.w("CardScroll", ">>>>>>>>>>其他》》》》");
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (i == 0 ) {
            getParent().requestDisallowInterceptTouchEvent(false);
            ((VerticalViewPager) getParent()).setCanScroll(true);
            MotionEvent localMotionEvent3 = MotionEvent.obtain(paramMotionEvent);
            localMotionEvent3.setAction(0);
            ((VerticalViewPager) getParent()).onInterceptTouchEvent(localMotionEvent3);
            MotionEvent localMotionEvent2 = MotionEvent.obtain(paramMotionEvent);
            ((VerticalViewPager) getParent()).onTouchEvent(localMotionEvent2);

            ((VerticalViewPager) getParent()).setmLastMotionY(paramMotionEvent.getY());
            ((VerticalViewPager) getParent()).setmLastMotionX(paramMotionEvent.getX());
            ((VerticalViewPager) getParent()).setmFakeDragging(false);
            ((VerticalViewPager) getParent()).setmIsUnableToDrag(false);
        }else{
            // Scrolled to the bottom: the gesture is handed to the pager the same way as at the
            // top.
            Log.w("CardScroll", ">>>>>>>>>>往上");
            getParent().requestDisallowInterceptTouchEvent(false);
            MotionEvent localMotionEvent3 = MotionEvent.obtain(paramMotionEvent);
            localMotionEvent3.setAction(0);
            ((VerticalViewPager) getParent()).onInterceptTouchEvent(localMotionEvent3);
            MotionEvent localMotionEvent2 = MotionEvent.obtain(paramMotionEvent);
            ((VerticalViewPager) getParent()).onTouchEvent(localMotionEvent2);
            ((VerticalViewPager) getParent()).setmLastMotionY(paramMotionEvent.getY());
            ((VerticalViewPager) getParent()).setmLastMotionX(paramMotionEvent.getX());
            ((VerticalViewPager) getParent()).setmFakeDragging(false);
            ((VerticalViewPager) getParent()).setmIsUnableToDrag(false);
            ((VerticalViewPager) getParent()).setCanScroll(true);
        }
        // The scroll view still handles the event itself after any handover.
        return super.onTouchEvent(paramMotionEvent);
    }
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Both the view's own flag and the helper's are updated; isNestedScrollingEnabled reads
        // the helper.
        super.setNestedScrollingEnabled(enabled);
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    /**
     * Y of the previous touch event, used for the delta in onTouchEvent.
     */
    float lastTouchY;
}
