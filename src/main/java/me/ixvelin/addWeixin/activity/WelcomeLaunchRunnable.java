/*
 * Picks the screen that follows the splash and finishes the splash either way. Users who are fully
 * registered go to the main screen, and everyone else goes to login.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;

class WelcomeLaunchRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeLaunchRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a stored auth together with register state 3 leads to the main screen. Any other
        // combination, such as an auth with state 2, goes to login.
        if (UserManager.hasAuth() && UserManager.getRegisterStat() == 3) {
            String action = activity.getIntent().getStringExtra("action");
            Intent intent = new Intent(activity, MainActivity.class);
            // The incoming "action" extra is forwarded to the main screen only when it is not
            // blank.
            if (!StringUtil.isBlank(action)) {
                intent.putExtra("action", action);
            }
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
