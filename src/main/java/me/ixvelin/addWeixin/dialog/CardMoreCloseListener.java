/*
 * Click handler that only dismisses the card's more-actions dialog it was constructed with.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardMoreCloseListener implements View.OnClickListener {
    final CardMoreDialog dialog;

    CardMoreCloseListener(CardMoreDialog cardMoreDialog) {
        this.dialog = cardMoreDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
