/*
 * Finishes the phone reset activity directly when its back view is tapped, without going through
 * onBackPressed.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

/**
 * On Click listener for PhoneResetBackView.
 */
class PhoneResetBackListener implements View.OnClickListener {

    final BasePhoneResetActivity activity;

    PhoneResetBackListener(BasePhoneResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
