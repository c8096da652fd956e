/*
 * Confirm callback for deleting an accepted-request row: it closes the dialog first, then asks
 * InteractionManager to delete the entry named by the "id" of the row the cell last bound.
 */
package me.ixvelin.addWeixin.cell.message;

import android.app.Dialog;

import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;

// to delete accepted
class AcceptedDeleteConfirm implements DialogDoneCallback {
    final MsgAcceptedCell cell;

    AcceptedDeleteConfirm(MsgAcceptedCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        dialog.dismiss();
        InteractionManager.getInstance().deleteWxAccount(cell.data.getString("id"));
    }
}
