/*
 * Callback that PushDialog runs with itself when one of its buttons is pressed.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;

public interface DialogActionCallback {
    void onAction(Dialog dialog);
}
