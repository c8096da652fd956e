/*
 * Passes taps on the submit view to the activity's submit method; this listener does no checks of
 * its own.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

/**
 * On Click listener for PhoneResetSubmitView.
 */
class PhoneResetSubmitListener implements View.OnClickListener {

    final BasePhoneResetActivity activity;

    PhoneResetSubmitListener(BasePhoneResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
