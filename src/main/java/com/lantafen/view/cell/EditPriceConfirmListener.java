/*
 * Checks the price typed into the edit dialog and submits it when it is a whole number from 8 to
 * 888. Otherwise it shows a toast and keeps the dialog open.
 */
package com.lantafen.view.cell;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.dialog.EditWxDialog;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;

class EditPriceConfirmListener implements View.OnClickListener {
    final CardSummaryEditPriceListener parent;
    final EditWxDialog dialog;

    EditPriceConfirmListener(CardSummaryEditPriceListener parent,
            EditWxDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Blank input is turned away before parsing, with its own prompt.
        if (StringUtil.isBlank(dialog.editView.getText().toString())) {
            ToastUtil.showToast(MainActivity.getInstance(), "请输入新定价");
            return;
        }
        try {
            // Integer.valueOf throws on anything that is not a whole number in int range, such as
            // "12a" or "9999999999", and the catch below handles that the same way as out-of-range
            // values.
            int price = Integer.valueOf(dialog.editView.getText().toString());
            // Both bounds are inclusive: 8 and 888 pass, 7 and 889 clear the field and show a
            // toast.
            if (price < 8 || price > 888) {
                dialog.editView.setText("");
                ToastUtil.showToast(MainActivity.getInstance(), "输入金币有误");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.editView.setText("");
            ToastUtil.showToast(MainActivity.getInstance(), "输入金币有误");
            return;
        }
        // The raw text is sent, not the parsed int, so input "008" passes the range check as 8 but
        // is submitted as "008".
        ExchangeManager.getInstance().editPrice(
                dialog.editView.getText().toString());
        // The dialog closes only after a value has been submitted; every rejected input returns
        // above with the dialog still open.
        dialog.dismiss();
    }

}
