/*
 * Click listener that closes the CardFilterDialog it was built with, whichever view was clicked.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class CardFilterDismissListener implements View.OnClickListener {
    final CardFilterDialog dialog;

    CardFilterDismissListener(CardFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
