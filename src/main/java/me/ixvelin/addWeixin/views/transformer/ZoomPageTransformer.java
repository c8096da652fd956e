/*
 * Slides pager pages vertically by their offset from centre: a page in [-1,1] moves by the smaller
 * of width and height times -position, with scale reset to 1. For pages tagged with a BaseView, it
 * then hides and pauses, or shows again, using the view's current scale X, the pager's current
 * item, page count and drag state. Finally it requests a redraw for the next animation frame.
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

public class ZoomPageTransformer implements PageTransformer {

    private static float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        BaseView baseView = (BaseView) view.getTag();
        int pageWidth = view.getWidth();
        int pageHeigh = view.getHeight();
        // pageHeigh becomes the smaller of height and width; for example, 1080x1920 gives 1080.
        pageHeigh = (pageHeigh < pageWidth) ? pageHeigh : pageWidth;
        float scaleFactor;
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        }
        else if (position <= 0) { // [-1,0]
            ViewHelper.setScaleX(view, 1.0f);
            ViewHelper.setScaleY(view, 1.0f);
            scaleFactor = -position;
            // A left page moves down; for example, position -0.5 with side 1080 gives +540px.
            ViewHelper.setTranslationY(view, pageHeigh * scaleFactor);
        }
        else if (position <= 1) { // (0,1]
            ViewHelper.setScaleX(view, 1.0f);
            ViewHelper.setScaleY(view, 1.0f);
            scaleFactor = -position;
            // A right page moves up; for example, position 0.5 with side 1080 gives -540px.
            ViewHelper.setTranslationY(view, pageHeigh * scaleFactor);
        }
        else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
        if (baseView != null) {
            int currentIndex = PageManager.getInstance().getViewPager()
                    .getCurrentItem();
            int count = PageManager.getInstance().getViewPager().getAdapter()
                    .getCount();
            // The hide test reads the view's actual scale X, and this method only writes 1.0 to
            // it, so pages it has scaled never equal MIN_SCALE here.
            if (ViewHelper.getScaleX(view) == MIN_SCALE
                    && baseView.getIndex() != currentIndex) {

                 // The visibility check means a page is hidden and paused once rather than on
                 // every frame.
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
