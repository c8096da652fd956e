/*
 * Opens PhoneInputRegisterActivity on tap without finishing the login activity, so going back
 * returns to login; no extras are passed.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.Intent;
import android.view.View;

/**
 * On Click listener for PhoneLoginRegisterView.
 */
class PhoneLoginRegisterListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneLoginRegisterListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneInputRegisterActivity.class);
        activity.startActivity(intent);
    }
}
