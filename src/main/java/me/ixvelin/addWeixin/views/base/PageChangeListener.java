/*
 * Forwards every pager selection to BasePagerView.onPageSelected. When the selection changes, it
 * then pauses the previously selected page and resumes the new one.
 */
package me.ixvelin.addWeixin.views.base;

import me.ixvelin.addWeixin.widget.viewPage.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {

    final BasePagerView pagerView;
    private int lastPosition;

    PageChangeListener(BasePagerView view) {
        pagerView = view;
        // Minus one means nothing has been selected yet, so the first selection pauses no page.
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        pagerView.onPageSelected(position);
        if (lastPosition != position) {
            if (lastPosition >= 0) {
                // Skipped if the previous page has been destroyed and its slot removed.
                BaseView lastView = pagerView.adapter.getView(lastPosition);
                if (lastView != null) {
                    lastView.onPause();
                }
            }

            // Resumes the adapter's view at the pager's current item rather than looking up the
            // given position.
            BaseView view = pagerView.adapter.getCurrentView();
            if (view != null) {
                view.onResume();
            }
            lastPosition = position;
        }
    }
}
