/*
 * Closes the WeChat-ID input activity when its close view is tapped, without saving or sending
 * anything.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

/**
 * OnClickListener for inputting wechat.
 */
class InPutWxCloseListener implements View.OnClickListener {

    final InPutWxActivity activity;

    InPutWxCloseListener(InPutWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
