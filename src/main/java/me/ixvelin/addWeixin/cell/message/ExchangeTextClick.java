/*
 * Click handler for an exchange row's message text. When isSystemMessage was 0 at bind, it hands
 * the whole row object to ExchangeManager to show the exchange result.
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.core.ExchangeManager;

class ExchangeTextClick implements View.OnClickListener {
    final MsgWxExchangeCell cell;

    ExchangeTextClick(MsgWxExchangeCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if (cell.systemMessage == 0) {
            ExchangeManager.getInstance().showExchangeSuccess(cell.data);
        }
    }
}
