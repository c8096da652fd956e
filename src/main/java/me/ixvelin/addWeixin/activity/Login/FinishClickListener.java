/*
 * Back button handler for phone entry screens: it closes the screen it was created with.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BasePhoneInputActivity activity;

    FinishClickListener(BasePhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
