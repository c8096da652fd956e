/*
 * Checks the price typed into an EditWxDialog and, when it passes, sends it to ExchangeManager and
 * closes the dialog; blank or rejected input only shows a toast and leaves the dialog open.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;

class ConfirmPriceClickListener implements View.OnClickListener {
    final EditPriceClickListener priceListener;
    final EditWxDialog dialog;

    ConfirmPriceClickListener(EditPriceClickListener priceListener, EditWxDialog dialog) {
        this.priceListener = priceListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Blank input only prompts for a price and leaves the field as it is.
        if (StringUtil.isBlank(dialog.editView.getText().toString())) {
            ToastUtil.showToast(MainActivity.getInstance(), "请输入新定价");
        } else {
            try {
                // Non-numeric text, or a number too large for an int, throws here and lands in the
                // catch, which clears the field just like an out-of-range value.
                int value = Integer.valueOf(dialog.editView.getText().toString());
                // The accepted range is 8 to 888 inclusive: 8 and 888 pass, while 7 and 889 clear
                // the field and show a toast.
                if (value < 8  || value > 888) {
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
            // The raw text is passed on, not the parsed int.
            ExchangeManager.getInstance().editPrice(dialog.editView.getText().toString());
            dialog.dismiss();
        }
    }

}
