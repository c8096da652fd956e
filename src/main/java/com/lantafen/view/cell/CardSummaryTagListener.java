/*
 * Opens the link under the card's "tag" object when a summary cell's tag is clicked, and does
 * nothing when the data has no "tag".
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class CardSummaryTagListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryTagListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(android.view.View v) {
        try {
            // The key check stops a missing tag from reaching the jump; a tag without "next" still
            // ends in the catch, which only logs.
            if (cell.data.containsKey("tag")) {
                JumpRouter.jump(cell.data.getJSONObject("tag")
                        .getString("next"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
