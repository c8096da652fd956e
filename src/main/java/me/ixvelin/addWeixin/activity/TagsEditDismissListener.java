/*
 * Only dismisses the tip dialog of the tags edit screen, leaving the screen and its input as they
 * are.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.dialog.TipDialog;

class TagsEditDismissListener implements View.OnClickListener {

    final TagsEditActivity activity;
    final TipDialog dialog;

    TagsEditDismissListener(TagsEditActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
