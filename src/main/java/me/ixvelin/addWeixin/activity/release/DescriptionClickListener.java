/*
 * Click handler that opens a web page whose URL is ConfigManager's cardUrl, under a fixed title.
 * EditStateActivity attaches it to its tip text.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class DescriptionClickListener implements View.OnClickListener {

    final EditStateActivity activity;

    DescriptionClickListener(EditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewRouter.openWebPage(activity, ConfigManager.getInstance().cardUrl, "卡片说明");
    }
}
