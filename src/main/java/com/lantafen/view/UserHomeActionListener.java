/*
 * On click, opens the system setting page built by ViewRouter through the shared PageManager
 * instance.
 */
package com.lantafen.view;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class UserHomeActionListener implements View.OnClickListener {
    final CardUserHomeView userHomeView;

    UserHomeActionListener(CardUserHomeView userHomeView) {
        this.userHomeView = userHomeView;
    }

    @Override
    public void onClick(View view) {
        PageManager.getInstance().showPage(ViewRouter.createSystemSettingPage());
    }
}
