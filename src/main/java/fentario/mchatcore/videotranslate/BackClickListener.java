/*
 * Forwards a click on the preview's cancel button to the activity's back handling, so the button
 * acts like the system back key.
 */
package fentario.mchatcore.videotranslate;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoPreviewActivity activity;

    BackClickListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
