package me.ixvelin.addWeixin.widget.viewPage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/**
 * The app's pager over the support ViewPager: it keeps the scroll state readable and can attach an
 * adapter already positioned on a page.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    /** One of SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING. */
    public int scrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context) {
        super(context);
        addOnPageChangeListener(new ScrollStateListener());
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ScrollStateListener());
    }

    /** Attaches the adapter and shows the page at index without scrolling to it. */
    public void setAdapter(PagerAdapter adapter, int index) {
        setAdapter(adapter);
        setCurrentItem(index, false);
    }

    private class ScrollStateListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }
}
