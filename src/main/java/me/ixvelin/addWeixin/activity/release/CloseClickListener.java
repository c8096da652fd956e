/*
 * Click handler that finishes the given EditStateActivity; it is attached to the left title-bar
 * button.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final EditStateActivity activity;

    CloseClickListener(EditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.finish();
    }
}
