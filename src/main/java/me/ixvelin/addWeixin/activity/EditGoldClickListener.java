/*
 * Confirms a custom gold amount typed into the edit dialog. It closes the dialog, highlights the
 * custom option over the one- and ten-gold options, parses the text into the label and
 * selectedGold, and hides the keyboard.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.dialog.EditWxDialog;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ViewUtil;

class EditGoldClickListener implements View.OnClickListener {

    final ExchangeWxActivity activity;
    final EditWxDialog dialog;

    EditGoldClickListener(ExchangeWxActivity activity, EditWxDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.setSelectedStyle(activity.customerGoldText);
        activity.setUnselectedStyle(activity.oneGoldText);
        activity.setUnselectedStyle(activity.tenGoldText);

        // Non-numeric text such as "abc" makes parseInt throw before anything is assigned. The
        // label and selectedGold then keep their earlier values, a toast is shown, and the custom
        // option stays highlighted.
        try {
            int gold = Integer.parseInt(dialog.editView.getText().toString());
            activity.customerGoldText.setText(gold + "金币");
            activity.styleAmountText(activity.customerGoldText);
            activity.selectedGold = (int) Long.parseLong(dialog.editView.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity, "金币输入有误");
        }

        ViewUtil.hideKeyboard(activity);
    }
}
