/*
 * Deferred task, posted by restorePages, that attaches the pager's adapter and selects the saved
 * current index.
 */
package me.ixvelin.addWeixin.views.base;

class PagerRestoreRunnable implements Runnable {
    final BasePagerView pagerView;

    PagerRestoreRunnable(BasePagerView view) {
        this.pagerView = view;
    }

    @Override
    public void run() {
        pagerView.pager.setAdapter(pagerView.adapter, pagerView.currentIndex);
    }
}
