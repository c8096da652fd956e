/*
 * Handles a tap on send. Blank text shows a toast. Text that ValidateUtil flags for account
 * characters first goes through a warning dialog. Any other text is posted at once, and the reply
 * dialog closes.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ValidateUtil;

class ReplySendListener implements View.OnClickListener {
    final ReplyDialog dialog;

    ReplySendListener(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String input = dialog.inputView.getText().toString();
        if (StringUtil.isBlank(input)) {
            ToastUtil.showToast(MainActivity.getInstance(), "内容不能为空");
        } else {
            if (ValidateUtil.containsAccountChars(input)) {
                // Posting waits for ReplyConfirmListener, which sends the same text once the
                // warning is confirmed; the reply dialog stays open until then.
                CommonTipDialog dialog = new CommonTipDialog(this.dialog.getContext());
                dialog.setContent("请不要在文字中泄露你的微信和QQ号，违规者会被封号处理");
                dialog.setConfirmListener(new ReplyConfirmListener(this, input));
                dialog.show();
            } else {
                // The reply dialog is dismissed before the comment request is made.
                this.dialog.dismiss();
                InteractionManager.getInstance().addComment(
                        MainActivity.getInstance(), this.dialog.replyId, input, "");
            }
        }
    }

}
