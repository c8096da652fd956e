package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.ViewRouter;

/**
 * Opens the card help page: it reads cardUrl from the ConfigManager singleton on each click and
 * passes it, with a fixed title, to ViewRouter.openWebPage.
 */
class CreateCardHelpClickListener
        implements View.OnClickListener {
    CreateCardHelpClickListener(CreateCardActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        String url = ConfigManager.getInstance().cardUrl;
        ViewRouter.openWebPage(activity, url, "卡片说明");
    }

    final CreateCardActivity activity;
}
