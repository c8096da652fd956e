/*
 * Over-scroll listener for the user home list; releasing a pull further than the title bar's pixel
 * height refreshes the home view.
 */
package me.ixvelin.addWeixin.views.userhome;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.views.base.OverScrollListener;

class PullToRefreshListener implements OverScrollListener {
    final UserHomeView homeView;

    PullToRefreshListener(UserHomeView view) {
        homeView = view;
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onPullEnd(int i) {
        if (i > homeView.getResources().getDimensionPixelOffset(R.dimen.titleBarHeight)) {
            homeView.onRefresh();
        }
    }
}
