/*
 * Opens the message page that ViewRouter builds with argument 0, shown through PageManager, on
 * every tap.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class TagSelectFirstClickListener implements View.OnClickListener {
    final TagsView tagsView;

    TagSelectFirstClickListener(TagsView tagsView2) {
        tagsView = tagsView2;
    }

    @Override
    public void onClick(View view) {
        PageManager.getInstance().showPage(ViewRouter.createMessagePage(0));
    }
}
