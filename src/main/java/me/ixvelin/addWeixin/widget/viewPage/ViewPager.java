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

    /**
     * -1 means no page is waiting for the first layout.
     */
    private int pendingIndex = -1;

    /**
     * Attaches the adapter and shows the page at index without scrolling to it. A pager not laid out
     * yet makes its pages at its first layout; another page is selected (and reported) after that,
     * once its page exists.
     */
    public void setAdapter(PagerAdapter adapter, int index) {
        setAdapter(adapter);
        // The page that is already current needs no wait; any other index waits while the pager is
        // not laid out yet.
        if (isLaidOut() || index == getCurrentItem()) {
            setCurrentItem(index, false);
        } else {
            pendingIndex = index;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingIndex >= 0) {
            final int index = pendingIndex;
            // Cleared before posting so later layouts don't select it again; posted so the
            // selection runs after this layout pass has finished.
            pendingIndex = -1;
            post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(index, false);
                }
            });
        }
    }

    private class ScrollStateListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps scrollState equal to the last state the pager reported.
            scrollState = state;
        }
    }
}
