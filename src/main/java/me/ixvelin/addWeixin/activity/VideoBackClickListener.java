/*
 * Makes the video picker's back button act like the system back key by calling onBackPressed.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {

    final SelectVideoActivity activity;

    VideoBackClickListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
