/*
 * Runs after the user accepts the account-leak warning: it posts the held reply text through
 * InteractionManager with the ReplyDialog's replyId, then closes that reply dialog.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.InteractionManager;

class ReplyConfirmListener implements DialogDoneCallback {
    final ReplySendListener parent;
    final String content;

    ReplyConfirmListener(ReplySendListener parent, String content) {
        this.parent = parent;
        this.content = content;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        InteractionManager.getInstance().addComment(
                MainActivity.getInstance(), parent.dialog.replyId, content,"");
        parent.dialog.dismiss();
    }

}
