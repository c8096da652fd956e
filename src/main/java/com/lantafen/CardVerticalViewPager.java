/*
 * Vertical pager that records touch velocity and, after a fast downward fling, remembers the
 * ScrollView card tagged with the previous index as scrollChild. computeScroll moves that child to
 * the scroller's current Y while the scroller is running. Nested-scroll axes are tracked by a
 * NestedScrollingParentHelper. Listeners passed to setOnPageChangeListener are only stored, while
 * the two-argument constructor registers its own PageScrollListener directly on the base class.
 */
package com.lantafen;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

import me.ixvelin.addWeixin.log.Logger;

public class CardVerticalViewPager extends VerticalViewPager implements NestedScrollingParent {
    /**
     * Listener stored by setOnPageChangeListener; it is not registered with the base pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    private ScrollView scrollChild;
    private Scroller scroller;
    private NestedScrollingParentHelper nestedHelper;

    public CardVerticalViewPager(Context context) {
        super(context);
        this.scroller = new Scroller(context);
        nestedHelper= new NestedScrollingParentHelper(this);
    }

    public CardVerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scroller = new Scroller(context);
        nestedHelper= new NestedScrollingParentHelper(this);
        // Registered through super so the override below cannot replace it.
        super.setOnPageChangeListener(new PageScrollListener(this));
    }

    private void updateScrollChild() {
        VelocityTracker localVelocityTracker = velocityTracker;
        // Units of 1000 give pixels per second with no cap; pointer id 0 is the first finger.
        localVelocityTracker.computeCurrentVelocity(1000, Integer.MAX_VALUE);
        int i = (int) VelocityTrackerCompat.getYVelocity(localVelocityTracker, 0);
        Logger.debug("CardVerticalViewPager", "initialVelocity = " + i);
        // Only a downward fling faster than 1000 px/s selects a child; slower releases leave
        // scrollChild null, as onTouchEvent cleared it.
        if (i > 1000) {
            Logger.debug("CardVerticalViewPager", "current = " + getCurrentItem());
            for (int j = 0; ; j++) {
                if (j >= getChildCount())
                    return;
                if (!(getChildAt(j) instanceof ScrollView)) continue; // cards are cells, not ScrollViews
                ScrollView localScrollView = (ScrollView) getChildAt(j);
                // Matches the card before the current one, e.g. current item 3 matches tag 2.
                if (localScrollView.getTag().equals(Integer.valueOf(-1 + getCurrentItem()))) {
                    scrollChild = localScrollView;
                    return;
                }
            }
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void computeScroll() {
        super.computeScroll();
        // Nothing happens once computeScrollOffset reports the scroller finished.
        if (!this.scroller.computeScrollOffset())
            return;
        if (this.scrollChild != null) {
            Logger.debug("CardVerticalViewPager", "computeScroll = " + this.scroller.getCurrY());
            this.scrollChild.smoothScrollTo(0, this.scroller.getCurrY());
        }
    }

    public int getNestedScrollAxes() {
        return nestedHelper.getNestedScrollAxes();
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // Created lazily so intercept and touch paths feed the same tracker; it is released on up
        // or cancel.
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(paramMotionEvent);
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedHelper.onNestedScrollAccepted(child,target,axes);
    }

    public void onStopNestedScroll(View target) {
        nestedHelper.onStopNestedScroll(target);
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(paramMotionEvent);
        // Cleared on every event so scrollChild only survives from the release that chose it.
        this.scrollChild = null;
        switch (paramMotionEvent.getAction()) {
            // ACTION_UP and ACTION_CANCEL: velocity is read before the tracker is recycled, so
            // this order must stay.
            case 1:
            case 3:
                this.updateScrollChild();
                this.releaseVelocityTracker();
                break;
            default:
                break;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    private VelocityTracker velocityTracker;

    /**
     * Replaces rather than adds: only the latest listener is kept.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener) {
        this.pageChangeListener = paramOnPageChangeListener;
    }

}
