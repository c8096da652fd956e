/*
 * Handles the Alipay choice in the pay dialog: it closes the dialog and asks the pay screen to
 * start a charge through the "alipay" channel for the recharge type fixed at construction.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.dialog.PayDialog;

class AlipayClickListener implements View.OnClickListener {

    final PayActivity activity;
    final PayDialog dialog;
    final int type;

    AlipayClickListener(PayActivity activity, PayDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestCharge("alipay", type);
    }
}
