/*
 * Handles the WeChat Pay choice in the pay dialog: it closes the dialog and asks the pay screen to
 * start a charge through the "wx" channel for the recharge type fixed at construction.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.dialog.PayDialog;

class WxPayClickListener implements View.OnClickListener {

    final PayActivity activity;
    final PayDialog dialog;
    final int type;

    WxPayClickListener(PayActivity activity, PayDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestCharge("wx", type);
    }
}
