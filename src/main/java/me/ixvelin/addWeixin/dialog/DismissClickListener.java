/*
 * Click listener that dismisses the MessageAlertDialog it holds, whichever view was clicked.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MessageAlertDialog dialog;

    DismissClickListener(MessageAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
