/*
 * Positions pager pages by their offset from centre. A page in [-1,0] moves down by half the
 * smaller side times its offset, and a scale factor between 0.9 and 1 is derived from that offset.
 * A page in (0,1] gets its translation and scale reset. For pages tagged with a BaseView,
 * visibility is then toggled using the factor, the pager's current item, page count and drag
 * state, and a redraw is requested for the next animation frame.
 */
package me.ixvelin.addWeixin.views.transformer;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.viewPage.PageTransformer;

import com.nineoldandroids.view.ViewHelper;

public class SlidePageTransformer implements PageTransformer {

    private static float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        BaseView baseView = (BaseView) view.getTag();
        int pageWidth = view.getWidth();
        int pageHeigh = view.getHeight();
        // pageHeigh becomes the smaller of height and width; for example, 1080x1920 gives 1080.
        pageHeigh = (pageHeigh < pageWidth) ? pageHeigh : pageWidth;
        float scaleFactor = 1.0f;
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        }
        else if (position <= 0) { // [-1,0]
            //At the left page
            scaleFactor = -position;
            // For example, position -0.5 with side 1080 gives 1080 * 0.5 * 0.5 = 270px down.
            ViewHelper.setTranslationY(view, pageHeigh * scaleFactor * 0.5f);
            // 0.9 + 0.1 * (1 - |p|): p = -1 gives 0.9, p = -0.5 gives 0.95, p = 0 gives 1.0. Only
            // p = -1 yields exactly MIN_SCALE; pages outside [-1,0] keep 1.0.
            scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));

        }
        else if (position <= 1) { // (0,1]
            //At the right page
            ViewHelper.setTranslationY(view, 0.0f);
            ViewHelper.setScaleX(view, 1.0f);
            ViewHelper.setScaleY(view, 1.0f);
        }
        else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
        if (baseView != null) {
            int currentIndex = PageManager.getInstance().getViewPager()
                    .getCurrentItem();
            int count = PageManager.getInstance().getViewPager().getAdapter()
                    .getCount();
            // A page is hidden and paused only when it sits a full page to the left and is not the
            // current item. The visibility check makes this happen once rather than on every
            // frame.
            if (scaleFactor == MIN_SCALE
                    && baseView.getIndex() != currentIndex) {

                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    baseView.onPause();
                    Logger.warn("MainAdapter", "###" + baseView);
                }
            }
            else if (view.getVisibility() != View.VISIBLE) {
                // A hidden page before the current one is shown again only when the pager has at
                // most two pages or the user is dragging. A hidden page at or after the current
                // index is always shown.
                if (currentIndex > baseView.getIndex()) {
                    if (count <= 2 || currentIndex == baseView.getIndex()) {
                        view.setVisibility(View.VISIBLE);
                        Logger.info("MainAdapter", "###" + baseView);
                    }
                    else if (currentIndex == baseView.getIndex()) {
                        view.setVisibility(View.VISIBLE);
                        Logger.info("MainAdapter", currentIndex + "###" + count
                                + "###" + baseView);
                    }
                    else if (PageManager.getInstance().getViewPager().scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                else {
                    Logger.info("MainAdapter", "###" + baseView);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        // Posts an invalidate for the next animation frame so the new translation is drawn.
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
