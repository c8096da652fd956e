/*
 * Handles the manager's two dialog messages. What 1 hides the shared loading dialog and what 2
 * shows it again. Both do nothing while no dialog exists. Hiding keeps the dialog object, so
 * reportItem and topItem can reuse it for the same activity.
 */
package me.ixvelin.addWeixin.core;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final CardActionManager manager;

    LoadingHandler(CardActionManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                if(this.manager.loadingDialog != null) {
                    // 取消显示
                    this.manager.loadingDialog.hide();
                }
                break;
            case 2:
                if(this.manager.loadingDialog != null) {
                    // 显示
                    this.manager.loadingDialog.show();
                }
        }
    }
}
