/*
 * Opens the link under the card's "feed" object when a summary cell is clicked, and does nothing
 * if the data has no "feed".
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class CardSummaryFeedListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryFeedListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        try {
            if (cell.data.containsKey("feed")) {
                // A feed without "next" or a failing jump ends in the catch below, which only logs
                // the error.
                JumpRouter.jump(cell.data
                        .getJSONObject("feed").getString("next"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
