/*
 * Posted from InteractionManager.onFailure; it shows the reply's error message as a toast on
 * MainActivity, falling back to fixed text.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.util.ToastUtil;

class ShowResponseTask implements Runnable {
    final ApiResponse result;
    final InteractionManager manager;

    ShowResponseTask(InteractionManager interactionManager, ApiResponse apiResponse) {
        this.manager = interactionManager;
        this.result = apiResponse;
    }

    @Override
    public void run() {
        String str = "操作失败";
        try {
            // A null response makes this call throw, and the catch keeps the fallback text.
            str = result.getErrorMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast(MainActivity.getInstance(), str);
    }
}
