/*
 * Click handler for the settings button on the user home page; it opens the system settings page
 * through the shared page manager.
 */
package me.ixvelin.addWeixin.views.userhome;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class SettingsClickListener implements View.OnClickListener {
    final UserHomeView homeView;

    SettingsClickListener(UserHomeView view) {
        homeView = view;
    }

    @Override
    public void onClick(View view) {
        PageManager.getInstance().showPage(ViewRouter.createSystemSettingPage());
    }
}
