/*
 * Callback that receives the Dialog instance once that dialog has been shown.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;

public interface DialogShownCallback {
    void onDialogShown(Dialog dialog);
}
