/*
 * Retries a failed list load: swaps the empty page for the loading mask and calls onInitView,
 * which resends the first page request when one is available.
 */
package me.ixvelin.addWeixin.activity.base;

import android.view.View;

/**
 * Click listener for list load retry.
 *
 * @see BaseListActivity#initViews()
 */
class ListRetryListener implements View.OnClickListener {

    final BaseListActivity activity;

    ListRetryListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingLayout.hideEmpty();
        activity.loadingLayout.showLoading();
        activity.onInitView();
    }
}
