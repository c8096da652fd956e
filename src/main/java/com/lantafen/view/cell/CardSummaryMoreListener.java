/*
 * Opens the more-options dialog for a summary cell's feed, hiding its edit entry when the feed is
 * marked as not editable.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.dialog.CardMoreDialog;

class CardSummaryMoreListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryMoreListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        try {
            CardMoreDialog dialog = new CardMoreDialog(cell.getContext());
            // Only the exact string "0" hides editing; a missing "feed", "more" or "editable"
            // throws and the catch below keeps the dialog from showing.
            if (cell.data.getJSONObject("feed").getJSONObject("more").getString("editable").equals("0")) {
                dialog.setEditVisible(false);
            }
            // The dialog receives the feed object, not the whole cell data.
            dialog.setData(cell.data.getJSONObject("feed"));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
