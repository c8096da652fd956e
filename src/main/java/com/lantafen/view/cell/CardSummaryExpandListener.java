/*
 * Switches a summary cell's text between two lines and up to 100 lines, choosing by the tag that
 * the expand state listener wrote after measuring.
 */
package com.lantafen.view.cell;

import android.view.View;

class CardSummaryExpandListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryExpandListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // "extend" opens the text and "unextend" folds it back; an empty tag, used when nothing
        // overflows, matches neither branch and changes nothing.
        if (cell.extendText.getTag().equals("extend")) {
            cell.contentText.setMaxLines(100);
        } else if (cell.extendText.getTag().equals("unextend")) {
            cell.contentText.setMaxLines(2);
        }
    }

}
