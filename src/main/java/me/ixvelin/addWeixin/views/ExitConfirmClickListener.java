/*
 * Asks for confirmation before logging out. A click opens a CommonTipDialog asking whether to
 * exit, and confirming it runs LogoutConfirmCallback.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.dialog.CommonTipDialog;

class ExitConfirmClickListener implements View.OnClickListener {

    final SystemSettingView settingView;

    ExitConfirmClickListener(SystemSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        CommonTipDialog dialog = new CommonTipDialog(settingView.getContext());
        dialog.setContent("确定退出？");
        // The logout happens only through this callback, so closing the dialog any other way keeps
        // the session.
        dialog.setConfirmListener(new LogoutConfirmCallback(this));
        dialog.show();
    }
}
