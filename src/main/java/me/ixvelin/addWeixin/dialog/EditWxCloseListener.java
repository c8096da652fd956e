/*
 * Click handler that only dismisses the edit dialog it was constructed with.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class EditWxCloseListener implements View.OnClickListener {
    final EditWxDialog dialog;

    EditWxCloseListener(EditWxDialog editWxDialog) {
        this.dialog = editWxDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
