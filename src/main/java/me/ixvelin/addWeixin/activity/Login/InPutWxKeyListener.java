/*
 * Blocks the back key in a dialog by consuming its first press, so the dialog stays open; other
 * keys and repeated back events return false for default handling.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class InPutWxKeyListener implements DialogInterface.OnKeyListener {

    final InPutWxActivity activity;

    InPutWxKeyListener(InPutWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按返回键
            return true;
        }
        return false;
    }
}
