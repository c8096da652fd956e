/*
 * Click handler that only dismisses its card filter dialog; nothing else is read or changed on
 * cancel.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardFilterCancelListener implements View.OnClickListener {
    final CardFilterDialog dialog;

    CardFilterCancelListener(CardFilterDialog cardFilterDialog) {
        this.dialog = cardFilterDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
