/*
 * Counts down the resend wait for a verification code, showing the seconds left on the activity's
 * code button and allowing sending again when time runs out.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.CountDownTimer;

import me.ixvelin.addWeixin.R;

/**
 * Count down timer for Send Code.
 */
class SendCodeCountDownTimer extends CountDownTimer {

    final BasePhoneResetActivity activity;

    SendCodeCountDownTimer(BasePhoneResetActivity activity,
                           long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59999 ms left shows 59.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.codeSendable = true;
        activity.getCodeButton.setText("发送验证码");
        activity.getCodeButton
                .setBackgroundResource(R.drawable.bg_yellow_with_corner);
        // Cancels the timer and clears the activity's field, so a new countdown can be created for
        // the next send.
        activity.countDownTimer.cancel();
        activity.countDownTimer = null;
    }
}
