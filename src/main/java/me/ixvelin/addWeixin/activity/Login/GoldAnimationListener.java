/*
 * Fills the activity's gold counter with the configured starting amount once the animated rotation
 * passes 180 degrees.
 */
package me.ixvelin.addWeixin.activity.Login;

import com.nineoldandroids.animation.ValueAnimator;

import me.ixvelin.addWeixin.core.ConfigManager;

class GoldAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final InPutWxActivity activity;

    GoldAnimationListener(InPutWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float cRotation = (Float) animation.getAnimatedValue();
        if (cRotation > 180) {
            // The tag marks the text as already filled, so later frames past 180 skip the config
            // lookup and setText.
            if (activity.goldText.getTag() == null) {
                ConfigManager config = ConfigManager.getInstance();
                int initGoldNum = config.goldInit;
                activity.goldText.setText(initGoldNum + "");
                activity.goldText.setTag("gold");
            }
        }
    }
}
