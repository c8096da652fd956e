/*
 * Click handler that only closes the held card filter dialog; it does not reset any values itself.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardFilterResetListener implements View.OnClickListener {
    final CardFilterDialog dialog;

    CardFilterResetListener(CardFilterDialog cardFilterDialog) {
        this.dialog = cardFilterDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
