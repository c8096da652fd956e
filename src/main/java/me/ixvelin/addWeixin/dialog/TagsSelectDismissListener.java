package me.ixvelin.addWeixin.dialog;

import android.view.View;

/**
 * Click handler that closes the tags selection dialog it was built with.
 */
class TagsSelectDismissListener implements View.OnClickListener {
    final TagsSelectDialog dialog;

    TagsSelectDismissListener(TagsSelectDialog tagsSelectDialog) {
        this.dialog = tagsSelectDialog;
    }

    @Override
    public void onClick(View view) {
        // Closing is the whole action; nothing is saved or reported here.
        this.dialog.dismiss();
    }
}
