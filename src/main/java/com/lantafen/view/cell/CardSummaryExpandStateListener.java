/*
 * Sets the expand control's label, tag and padding after the content text is measured, so the
 * expand listener knows which way to switch.
 */
package com.lantafen.view.cell;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.widget.MeasureListener;

class CardSummaryExpandStateListener implements MeasureListener {
    final CardSummaryCell cell;

    CardSummaryExpandStateListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onMeasured() {
        // Only overflowing text gets a control; otherwise the tag, text and padding are cleared
        // below.
        if (cell.contentText.isTextOverflowing()) {
            // More than two lines means the text is already open, so the control offers to fold it
            // with the "unextend" tag; at two lines it offers "extend".
            if (cell.contentText.maxLines > 2) {
                cell.extendText.setTag("unextend");
                cell.extendText.setText("收起");
            } else {
                cell.extendText.setText("展开");
                cell.extendText.setTag("extend");
            }
            // Bottom padding is added only while the control is shown, so a hidden control takes
            // no extra space.
            cell.extendText.setPadding(
                    0,
                    0,
                    0,
                    (int) cell.getResources().getDimension(
                            R.dimen.commonHalfMargin));
        } else {
            cell.extendText.setTag("");
            cell.extendText.setText("");
            cell.extendText.setPadding(0, 0, 0, 0);
        }
    }
}
