/*
 * Closes the ImageTipDialog passed at construction when run, so the task can be posted to a view
 * for a delayed dismissal.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.dialog.ImageTipDialog;

class SettingDismissTask implements Runnable {

    final SystemSettingView settingView;
    final ImageTipDialog dialog;

    SettingDismissTask(SystemSettingView settingView, ImageTipDialog imageTipDialog) {
        this.settingView = settingView;
        dialog = imageTipDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }

}
