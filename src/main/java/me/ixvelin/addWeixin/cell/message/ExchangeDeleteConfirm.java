/*
 * Confirm callback for deleting an exchange row: it dismisses the dialog, then passes the bound
 * row's "id" to InteractionManager's exchange deletion.
 */
package me.ixvelin.addWeixin.cell.message;

import android.app.Dialog;

import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;

// to delete wechat exchange
class ExchangeDeleteConfirm implements DialogDoneCallback {
    final MsgWxExchangeCell cell;

    ExchangeDeleteConfirm(MsgWxExchangeCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        dialog.dismiss();
        String id = cell.data.getString("id");
        InteractionManager.getInstance().deleteExchangeWechat(id);
    }
}
