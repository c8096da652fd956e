package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

/**
 * On Click Listener for GuideActivity that does nothing.
 */
class GuideClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Deliberately empty; clicks are swallowed.
     */
    @Override
    public void onClick(View v) {

    }
}
