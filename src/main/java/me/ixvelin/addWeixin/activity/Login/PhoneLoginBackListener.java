/*
 * Routes taps on the back view through onBackPressed, so the activity's own back handling applies
 * rather than a bare finish.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

/**
 * On Click listener for PhoneLoginBackView.
 */
class PhoneLoginBackListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneLoginBackListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
