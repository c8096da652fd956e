/*
 * Click handler that closes the card filter dialog it was built with; the clicked view itself is
 * ignored.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardFilterApplyListener implements View.OnClickListener {
    final CardFilterDialog dialog;

    CardFilterApplyListener(CardFilterDialog cardFilterDialog) {
        this.dialog = cardFilterDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
