package me.ixvelin.addWeixin.widget.viewPage;

import android.support.v4.view.ViewPager;

/**
 * Transition of the main pager's pages (transformPage(View page, float position)).
 */
public interface PageTransformer extends ViewPager.PageTransformer {
}
