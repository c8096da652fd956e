/*
 * Restarts recommendation loading when tapped: it resets and shows the loading layout, resets the
 * handler's page, then loads with the params the handler returns after that reset.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

class RecommendActionClickListener implements View.OnClickListener {
    final RecommendView recommendView;

    RecommendActionClickListener(RecommendView recommendView2) {
        recommendView = recommendView2;
    }

    @Override
    public void onClick(View view) {
        recommendView.loadingLayout.reset();
        recommendView.loadingLayout.showLoading();
        recommendView.handler.resetPage();
        recommendView.loader.load(recommendView.handler.getParams());
    }
}
