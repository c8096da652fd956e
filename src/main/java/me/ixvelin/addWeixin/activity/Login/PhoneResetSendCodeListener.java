/*
 * Sends the activity's verification-code request and shows loading only while codeSendable is
 * true; SendCodeCountDownTimer sets it back to true when its countdown ends.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

/**
 * On Click listener for SendCodeView.
 */
class PhoneResetSendCodeListener implements View.OnClickListener {

    final BasePhoneResetActivity activity;

    PhoneResetSendCodeListener(BasePhoneResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.codeSendable) {
            activity.requestManager.send(activity.createSendCodeRequest());
            activity.showLoading();
        }
    }
}
