/*
 * Callback that receives the Dialog instance once that dialog is done.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;

public interface DialogDoneCallback {
    void onDialogDone(Dialog dialog);
}
