/*
 * Confirm-button handler for the insufficient-coins dialog that ExchangeManager shows on error
 * code 1002. It closes the dialog and opens PayActivity from MainActivity.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.dialog.ImageTipDialog;

class TopUpClickListener implements View.OnClickListener {
    final ExchangeManager manager;

    final ImageTipDialog dialog;

    TopUpClickListener(ExchangeManager manager, ImageTipDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ViewRouter.startPayActivity(MainActivity.getInstance());
    }
}
