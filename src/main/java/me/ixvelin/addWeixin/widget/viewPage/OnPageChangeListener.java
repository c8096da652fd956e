package me.ixvelin.addWeixin.widget.viewPage;

import android.support.v4.view.ViewPager;

/**
 * Page change callbacks of the app's pagers. Some listeners take the scroll state as
 * onPageStateChanged: a state change goes there unless onPageScrollStateChanged is overridden.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {

    /**
     * Forwards the state so listeners can implement only onPageStateChanged; overriding this
     * method bypasses that forwarding.
     */
    default void onPageScrollStateChanged(int state) {
        onPageStateChanged(state);
    }

    default void onPageStateChanged(int state) {
    }
}
