/*
 * "See" click handler for ReleaseOwnStateActivity: it records the register_open_see analytics
 * event, then opens the configured cardUrl in a web page with a fixed title, like
 * CreateCardHelpClickListener.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class RegisterSeeClickListener
        implements View.OnClickListener {
    RegisterSeeClickListener(ReleaseOwnStateActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        AnalyticsHelper.trackEvent("register_open_see");
        String url = ConfigManager.getInstance().cardUrl;
        ViewRouter.openWebPage(activity, url, "卡片说明");
    }

    final ReleaseOwnStateActivity activity;
}
