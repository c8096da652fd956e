/*
 * Click handler bound to one card type string; each click forwards that stored type to the
 * dialog's select method and does not dismiss the dialog itself.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardTypeSelectListener implements View.OnClickListener {
    final String cardType;
    final CardTypeSelectDialog dialog;

    CardTypeSelectListener(CardTypeSelectDialog cardTypeSelectDialog, String str) {
        this.dialog = cardTypeSelectDialog;
        this.cardType = str;
    }

    @Override
    public void onClick(View view) {
        this.dialog.select(this.cardType);
    }
}
