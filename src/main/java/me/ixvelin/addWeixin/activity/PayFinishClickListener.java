/*
 * Closes the pay screen on a click, without cancelling or checking any charge.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

class PayFinishClickListener implements View.OnClickListener {

    final PayActivity activity;

    PayFinishClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
