/*
 * Runnable posted by ExchangeManager.onFailure. It dismisses the shared loading dialog and toasts
 * the reply's error message. If reading that message throws, for example for a null response, the
 * "操作失败" default is shown instead.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.util.ToastUtil;

class FailureToastTask implements Runnable {
    @Override
    public void run() {
        if (manager.loadingDialog != null) {
            manager.loadingDialog.dismiss();
        }
        String info = "操作失败";
        try {
            info = response.getErrorMessage();
        }catch (Exception e){
            e.printStackTrace();
        }
        ToastUtil.showToast(MainActivity.getInstance(), info);
    }

    final ExchangeManager manager;

    final ApiResponse response;

    FailureToastTask(ExchangeManager manager,ApiResponse response) {
        this.manager = manager;
        this.response = response;
    }
}
