/*
 * Shows the response's error message as a toast on the main activity. If reading the message
 * throws, for example because the response is null, it shows the default failure text.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.util.ToastUtil;

class ShowErrorRunnable implements Runnable {
    final CardActionManager manager;
    final ApiResponse result;

    ShowErrorRunnable(CardActionManager manager, ApiResponse resp) {
        this.manager = manager;
        this.result = resp;
    }

    @Override
    public void run() {
        String error = "操作失败";
        try {
            error = result.getErrorMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast(MainActivity.getInstance(), error);
    }
}
