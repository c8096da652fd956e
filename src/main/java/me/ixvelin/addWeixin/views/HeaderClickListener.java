/*
 * Click handler that opens a freshly built discover page through the PageManager singleton,
 * whichever view was clicked.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class HeaderClickListener 
        implements View.OnClickListener {
    final MainView view;

    HeaderClickListener(MainView view)
    {
        this.view = view;
    }
    @Override
    public void onClick(View view) {
        PageManager.getInstance().showPage(
                ViewRouter.createDiscoverPage());
    }
}
