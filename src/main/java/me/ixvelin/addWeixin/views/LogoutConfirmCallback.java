/*
 * Logs the user out once the exit dialog is confirmed. It closes the dialog, logs out through
 * UserManager, clears the page stack, opens LoginActivity and finishes MainActivity.
 */
package me.ixvelin.addWeixin.views;

import android.app.Dialog;
import android.content.Intent;

import me.ixvelin.addWeixin.activity.LoginActivity;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;

class LogoutConfirmCallback implements DialogDoneCallback {

    final ExitConfirmClickListener exitConfirmClickListener;

    LogoutConfirmCallback(ExitConfirmClickListener exitConfirmClickListener) {
        this.exitConfirmClickListener = exitConfirmClickListener;
    }

    @Override
    public void onDialogDone(Dialog done) {
        done.dismiss();
        UserManager.logout();
        // The pages are cleared before the activity switch, so none remain when the login screen
        // opens.
        PageManager.getInstance().clearPages();
        Intent intent = new Intent(MainActivity.getInstance(), LoginActivity.class);
        MainActivity.getInstance().startActivity(intent);
        // MainActivity is finished after LoginActivity starts, so pressing back on the login
        // screen does not return to it.
        MainActivity.getInstance().finish();
    }
}
