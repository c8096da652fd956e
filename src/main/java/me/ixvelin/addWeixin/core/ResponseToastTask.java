/*
 * Runnable posted by ExchangeManager.onSuccess for null or unsuccessful replies that are not error
 * code 1002. It dismisses the loading dialog and toasts the error message, keeping the "操作失败"
 * default when reading the message throws.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.util.ToastUtil;

class ResponseToastTask implements Runnable {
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

    ResponseToastTask(ExchangeManager manager, ApiResponse response) {
        this.manager = manager;
        this.response = response;
    }
}
