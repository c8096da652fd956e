/*
 * Opens the individual info page when a summary cell's action control is clicked, but only for a
 * cell whose isOwner flag is set.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class CardSummaryActionListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryActionListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // For other users' cards the click is ignored.
        if (cell.isOwner) {
            PageManager.getInstance().showPage(
                    ViewRouter.createIndividualInfoPage());
        }
    }
}
