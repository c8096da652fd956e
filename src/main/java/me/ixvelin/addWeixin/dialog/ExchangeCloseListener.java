/*
 * Click handler that only dismisses the exchange success dialog it holds, with nothing copied.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class ExchangeCloseListener implements View.OnClickListener {
    final ExchangeSuccessDialog dialog;

    ExchangeCloseListener(ExchangeSuccessDialog exchangeSuccessDialog) {
        this.dialog = exchangeSuccessDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
