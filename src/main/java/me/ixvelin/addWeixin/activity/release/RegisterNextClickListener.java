/*
 * "Next" click handler for ReleaseOwnStateActivity: it records the register_open_next analytics
 * event, then calls checkContentAndPublish.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

import me.ixvelin.addWeixin.core.AnalyticsHelper;

class RegisterNextClickListener
        implements View.OnClickListener {
    RegisterNextClickListener(ReleaseOwnStateActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        AnalyticsHelper.trackEvent("register_open_next");
        activity.checkContentAndPublish();
    }

    final ReleaseOwnStateActivity activity;
}
