/*
 * Confirms the WeChat-ID step: dismisses the activity's dialog, finishes it, saves register state
 * 3, posts event 1 with no data on the bus, and opens the main activity.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.eventbus.EventBus;

class InPutWxConfirmListener implements View.OnClickListener {
    final InPutWxActivity activity;

    InPutWxConfirmListener(InPutWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hujiaDialog.dismiss();
        activity.finish();
        UserManager.saveRegisterStat(3);
        EventBus.getInstance().post(1, null);
        ViewRouter.startMainActivity(activity);
    }
}
