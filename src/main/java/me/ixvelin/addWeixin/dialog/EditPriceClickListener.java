/*
 * Opens the price editor from a RedPaperDialog: when editing is allowed, it closes that dialog and
 * shows an EditWxDialog titled with the current price. The new dialog's confirm button uses
 * ConfirmPriceClickListener to check and submit the new price.
 */
package me.ixvelin.addWeixin.dialog;

import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import me.ixvelin.addWeixin.R;

class EditPriceClickListener implements View.OnClickListener {
    final RedPaperDialog dialog;

    EditPriceClickListener(RedPaperDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // canEditPrice is set by RedPaperDialog.bind; when it is false, the click does nothing.
        if (dialog.canEditPrice) {
            dialog.dismiss();
            EditWxDialog dialog1 = new EditWxDialog(this.dialog.getContext());
            String price = this.dialog.params.getString("currentPrice");
            String prefix = "你当前的微信定价是";
            String content = prefix + price + "金币";
            SpannableString ss = new SpannableString(content);
            // Only the price part is coloured. The prefix is 9 characters long, so with price "18"
            // the span covers positions 9 to 11.
            ss.setSpan(new ForegroundColorSpan(this.dialog.getContext().getResources().
                            getColor(R.color.yellow)),
                    prefix.length(), prefix.length() + price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog1.titleView.setText(ss);
            dialog1.editView.setHint("新定价...");

            dialog1.editView.setHint("输入新的定价(8-888金币之间)");
            // The numeric input type keeps the keyboard to digits; ConfirmPriceClickListener still
            // checks the range.
            dialog1.editView.setInputType(InputType.TYPE_CLASS_NUMBER);
            dialog1.tipView.setVisibility(View.GONE);
            dialog1.confirmView.setText("确定");
            dialog1.confirmView.setOnClickListener(new ConfirmPriceClickListener(this, dialog1));
            dialog1.show();
        }
    }

}
