/*
 * Opens the phone login screen from the login screen. Unlike LoginWxClickListener, it skips the
 * version check and the WeChat flag, and it leaves the login screen open.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;
import android.view.View;

import me.ixvelin.addWeixin.activity.Login.PhoneLoginActivity;

class PhoneLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    PhoneLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        activity.startActivity(intent);
    }
}
