/*
 * Closes the tip dialog and reveals the add-tag input on the tags edit screen.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class ShowTagsInputListener implements View.OnClickListener {

    final TagsEditActivity activity;
    final TipDialog dialog;

    ShowTagsInputListener(TagsEditActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.addTagView.setVisibility(View.VISIBLE);
        // The 200 ms delay gives the newly visible view time to lay out before focus and the
        // keyboard are requested.
        activity.editText.postDelayed(new RequestFocusRunnable(this), 200);
    }
}
