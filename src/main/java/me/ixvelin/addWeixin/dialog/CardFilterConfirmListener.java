/*
 * Click handler that dismisses the card filter dialog it holds, with no other effect on that
 * dialog's state.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardFilterConfirmListener implements View.OnClickListener {
    final CardFilterDialog dialog;

    CardFilterConfirmListener(CardFilterDialog cardFilterDialog) {
        this.dialog = cardFilterDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
