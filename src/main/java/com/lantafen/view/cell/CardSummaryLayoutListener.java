/*
 * Fills the empty space under a summary cell that is shorter than its parent by giving its
 * complete view a fixed height, then puts the cell into its inactive state.
 */
package com.lantafen.view.cell;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class CardSummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CardSummaryCell cell;

    CardSummaryLayoutListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onGlobalLayout() {
        // The zero-height check makes the resize happen only while completeView has no height;
        // after the new height is applied, later layout passes skip this block.
        if (cell.isShorterThanParent() && cell.completeView.getHeight() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    cell.getCompleteHeight());
            cell.completeView.setLayoutParams(params);
            // onInactive runs only together with the resize.
            cell.onInactive();
        }
    }
}
