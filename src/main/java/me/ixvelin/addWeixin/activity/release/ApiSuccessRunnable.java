/*
 * Handles an ApiResponse on behalf of a CardEventListener's activity. On success it reads the new
 * record's "id", broadcasts it on the EventBus under code 18 and closes the activity. On failure
 * it shows the server's error message as a toast.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.eventbus.EventBus;

class ApiSuccessRunnable
        implements Runnable {
    ApiSuccessRunnable(CardEventListener owner, Object param) {
        this.owner = owner;
        result = param;
    }

    public void run() {
        ApiResponse response = (ApiResponse) result;
        if (response.isSuccess()) {
            String tid = null;
            try {
                // If data is missing or has no readable "id", the error is printed and tid stays
                // null.
                tid = response.getData().getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This post happens even when tid is null.
            EventBus.getInstance().post(18, tid);
            owner.activity.finish();
        } else {
            // This fixed message is shown if getErrorMessage throws.
            String errorMessage = "操作失败";
            try {
                errorMessage = response.getErrorMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.activity.showToast(errorMessage);
        }
    }

    final Object result;
    final CardEventListener owner;
}
