/*
 * Click handler for the exchange success dialog: it copies the card author's "wechat" value to the
 * clipboard, opens the WeChat app through the application's API object, then closes the dialog.
 */
package me.ixvelin.addWeixin.dialog;

import android.content.Context;
import android.content.ClipboardManager;
import android.view.View;

import me.ixvelin.addWeixin.application.Myapplication;

class ExchangeCopyListener implements View.OnClickListener {
    final ExchangeSuccessDialog dialog;

    ExchangeCopyListener(ExchangeSuccessDialog exchangeSuccessDialog) {
        this.dialog = exchangeSuccessDialog;
    }

    @Override
    public void onClick(View view) {
        // With no data, nothing is copied or opened, but the dialog is still dismissed.
        if (this.dialog.data != null) {
            ((ClipboardManager) this.dialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.dialog.data.getJSONObject("sbj").getString("wechat"));
            Myapplication.getInstance().getWxApi().openWXApp();
        }
        this.dialog.dismiss();
    }
}
