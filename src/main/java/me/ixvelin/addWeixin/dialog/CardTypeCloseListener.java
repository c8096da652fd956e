/*
 * Click handler that only dismisses the card type selection dialog it holds, with no selection
 * made.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardTypeCloseListener implements View.OnClickListener {
    final CardTypeSelectDialog dialog;

    CardTypeCloseListener(CardTypeSelectDialog cardTypeSelectDialog) {
        this.dialog = cardTypeSelectDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
