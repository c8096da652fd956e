/*
 * Click handler that opens a new message page, built with argument 0, through the PageManager
 * singleton, whichever view was clicked.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class MessageIconClickListener  implements View.OnClickListener {
    final MainView view;
    MessageIconClickListener(MainView view)
    {
        this.view = view;
    }
    @Override
    public void onClick(View view) {

        PageManager.getInstance().showPage(
                ViewRouter.createMessagePage(0));
    }
}
