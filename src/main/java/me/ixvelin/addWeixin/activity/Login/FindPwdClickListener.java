/*
 * Opens the password-reset phone entry screen, PhoneInputFindPwdActivity, from the login screen
 * and leaves the login screen open underneath.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.Intent;
import android.view.View;

class FindPwdClickListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    FindPwdClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneInputFindPwdActivity.class);
        activity.startActivity(intent);
    }
}
