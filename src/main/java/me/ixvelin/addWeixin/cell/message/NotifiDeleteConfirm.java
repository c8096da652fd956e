/*
 * Confirm callback for deleting a notification: it dismisses the dialog, then passes the bound
 * row's "id" to InteractionManager to delete that message.
 */
package me.ixvelin.addWeixin.cell.message;

import android.app.Dialog;

import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;

// to delete message
class NotifiDeleteConfirm implements DialogDoneCallback {
    final MsgNotifiCell cell;

    NotifiDeleteConfirm(MsgNotifiCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        dialog.dismiss();
        String id = cell.data.getString("id");
        InteractionManager.getInstance().deleteMessage(id);
    }
}
