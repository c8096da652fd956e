/*
 * Click handler that only dismisses the tip dialog it was constructed with.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class TipDismissListener implements View.OnClickListener {
    final TipDialog dialog;

    TipDismissListener(TipDialog tipDialog) {
        this.dialog = tipDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
