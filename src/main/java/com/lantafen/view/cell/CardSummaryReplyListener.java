/*
 * Opens a reply dialog for a summary cell, addressed to the card's "sbj" object and the nested
 * feed id.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.dialog.ReplyDialog;

class CardSummaryReplyListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryReplyListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        try {
            ReplyDialog replyDialog = new ReplyDialog(cell.getContext());
            // The reply target id is read from "feed", unlike the picture header, which uses the
            // top-level id.
            replyDialog.setReply(cell.data.getJSONObject("sbj"), cell.data.getJSONObject("feed")
                    .getString("id"));
            // Missing data throws before show(), so the catch leaves no dialog on screen.
            replyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
