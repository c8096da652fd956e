/*
 * Back-button handler for a pager view; it asks PageManager to go to the previous page instead of
 * using the activity back action.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;

class PagerBackClickListener implements View.OnClickListener {
    final BasePagerView pagerView;

    PagerBackClickListener(BasePagerView view) {
        this.pagerView = view;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().goToPreviousPage();
    }
}
