/*
 * Closes the exchange screen on a click, with no checks or other side effects.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ExchangeWxActivity activity;

    FinishClickListener(ExchangeWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
