/*
 * Retry click handler that swaps the error view for the loading view, resets the list's data
 * handler and sends a fresh first-page request through the list's loader.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseListView listView;

    RetryClickListener(BaseListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.loadingLayout.hideErrorView();
        listView.loadingLayout.showLoadingView();
        listView.handler.reset();
        listView.loader.send(listView.handler.buildFirstPageRequest());
    }
}
