/*
 * Click handler for the discover header's layout area; it opens a newly created search page
 * through the page manager.
 */
package me.ixvelin.addWeixin.views.discover;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class HeaderLayoutClickListener implements View.OnClickListener {
    final DiscoverHeaderView headerView;
    HeaderLayoutClickListener(DiscoverHeaderView view){
        this.headerView=view;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().showPage(ViewRouter.createSearchPage());
    }
}
