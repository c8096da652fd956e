/*
 * Click listener that dismisses its PayDialog; PayDialog attaches it to its cancel icon.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class PayDialogCancelListener implements View.OnClickListener {
    final PayDialog dialog;

    PayDialogCancelListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
