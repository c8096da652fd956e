/*
 * Keeps the guide's page indicator in step with the ViewPager, selecting the indicator entry whose
 * index equals the selected page position.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.support.v4.view.ViewPager;

/**
 * Moves the guide's page indicator to the page the user swiped to.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only the settled selection moves the indicator, not scroll progress.
     */
    @Override
    public void onPageSelected(int position) {
        activity.indicator.setCurrentSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
