/*
 * Measures how long the login button is held and, past five seconds, switches the screen from
 * WeChat login to phone login.
 */
package me.ixvelin.addWeixin.activity;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {

    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.lastClickTime = System.currentTimeMillis();
            // Returning false on the down event leaves the normal click handling intact.
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // a press longer than five seconds switches off the WeChat login
            int duration = (int) (System.currentTimeMillis() - activity.lastClickTime);
            // For example, a release 6000 ms after the press flips the flag once and consumes the
            // event, so no click fires. After that the flag stays false and later long presses
            // change nothing.
            if (duration > 5000 && activity.useWechatLogin) {
                activity.useWechatLogin = false;
                activity.refreshLoginLabel();
                return true;
            }
        }
        return false;
    }
}
