/*
 * Opens a web page at the configured card URL, under a fixed title, from the guide activity;
 * GuidePagerAdapter attaches this listener only to the page at position 1.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.ViewRouter;

/**
 * On Click Listener for image card.
 *
 * @see GuidePagerAdapter
 */
class GuideCardClickListener implements View.OnClickListener {

    final GuidePagerAdapter adapter;

    GuideCardClickListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ViewRouter.openWebPage(adapter.activity, ConfigManager.getInstance().cardUrl, "卡片说明");
    }
}
