/*
 * Handler for taps on the empty view: it hides the empty mask, shows the loading mask, resets the
 * list's handler and asks the loader to load the request that the handler then builds.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseLocalListView listView;

    RetryClickListener(BaseLocalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Uses loadingLayout directly; it is only attached to the empty view when loadingLayout is
        // non-null, so it is set whenever this runs.
        listView.loadingLayout.hideEmptyMask();
        listView.loadingLayout.showLoadingMask();
        // The reset comes before buildRequest, so the new request is built from the reset state.
        listView.handler.reset();
        listView.loader.load(listView.handler.buildRequest());
    }
}
