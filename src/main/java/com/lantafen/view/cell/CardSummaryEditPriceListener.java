/*
 * Shows a dialog for changing a card's price when the card allows it, and wires its confirm button
 * to the listener that checks and submits the new value.
 */
package com.lantafen.view.cell;

import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.dialog.EditWxDialog;

class CardSummaryEditPriceListener implements View.OnClickListener {
    final CardSummaryCell cell;

    CardSummaryEditPriceListener(CardSummaryCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog opens only when "operation" exists and its "isCanEditGold" is exactly 1;
            // any other value, or a missing key, leaves the click with no effect.
            if (cell.data.containsKey("operation")
                    && cell.data.getJSONObject("operation").getIntValue("isCanEditGold") == 1) {
                final EditWxDialog editPriceDialog = new EditWxDialog(
                        cell.getContext());
                // A missing price makes price.length() below throw, which the catch turns into no
                // dialog.
                String price = cell.data.getString("price");
                String msg = "你当前的微信定价是" + price + "金币";
                SpannableString content = new SpannableString(msg);
                ForegroundColorSpan fcs = new ForegroundColorSpan(
                        cell.getResources().getColor(R.color.yellow));
                // The span starts right after the fixed prefix and covers only the price digits;
                // the prefix is 9 characters, so price "50" colours characters 9 to 11.
                content.setSpan(fcs, "你当前的微信定价是".length(),
                        "你当前的微信定价是".length() + price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editPriceDialog.titleView.setText(content);
                editPriceDialog.editView.setHint("新定价...");
                // This second hint replaces the one set just above.
                editPriceDialog.editView.setHint("输入新的定价(8-888金币之间)");
                // Numeric input keeps letters out, but range checks are left to the confirm
                // listener.
                editPriceDialog.editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                editPriceDialog.tipView.setVisibility(View.GONE);
                editPriceDialog.confirmView.setText("确定");
                // The confirm listener keeps this listener and the dialog so it can read the text
                // and dismiss the dialog.
                editPriceDialog.confirmView
                        .setOnClickListener(new EditPriceConfirmListener(this,
                                editPriceDialog));
                editPriceDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
