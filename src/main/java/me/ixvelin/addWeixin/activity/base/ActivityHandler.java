/*
 * Runs BaseActivity's UI work posted as messages: what 1 shows loading, 2 dismisses the dialog, 3
 * finishes the activity, and 4 does nothing.
 */
package me.ixvelin.addWeixin.activity.base;

import android.os.Handler;
import android.os.Message;

/**
 * Handler implement for BaseActivity.
 */
class ActivityHandler extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (activity.loadingDialog != null) {
                    activity.showLoading();
                }
                break;
            case 2:
                // hideLoadingWithError posts 2 with a 500 ms delay, so its unfinished icon stays
                // visible before the dialog closes.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                break;
        }
    }
}
