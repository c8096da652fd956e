/*
 * Opens the search page that ViewRouter builds, shown through PageManager, on every tap.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class TagSelectSecondClickListener implements View.OnClickListener {
    final TagsView tagsView;

    TagSelectSecondClickListener(TagsView tagsView2) {
        tagsView = tagsView2;
    }

    @Override
    public void onClick(View view) {
        PageManager.getInstance().showPage(ViewRouter.createSearchPage());
    }
}
