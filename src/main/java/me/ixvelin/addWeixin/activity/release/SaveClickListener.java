/*
 * Click handler for EditStateActivity's save action. It runs checkContentAndPublish, which checks
 * the text and media before calling startUpload.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final EditStateActivity activity;

    SaveClickListener(EditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkContentAndPublish();
    }
}
