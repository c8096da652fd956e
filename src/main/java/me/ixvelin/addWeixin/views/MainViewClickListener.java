/*
 * On each click, shows the page built by ViewRouter.createCardUserHomePage through
 * PageManager.showPage.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class MainViewClickListener implements View.OnClickListener {

    final MainView mainView;

    MainViewClickListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().showPage(ViewRouter.createCardUserHomePage());
    }
}
