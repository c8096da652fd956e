/*
 * Confirm action of the "not enough gold" dialog built by ExchangeSubmitClickListener. It
 * dismisses the dialog and opens the pay screen from the exchange screen, which it does not
 * finish.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.dialog.ImageTipDialog;

class TopUpClickListener implements View.OnClickListener {

    final ExchangeSubmitClickListener owner;
    final ImageTipDialog dialog;

    TopUpClickListener(ExchangeSubmitClickListener owner, ImageTipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ViewRouter.startPayActivity(owner.activity);
    }
}
