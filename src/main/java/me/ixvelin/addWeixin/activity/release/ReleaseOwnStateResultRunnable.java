/*
 * Handles the API reply for ReleaseOwnStateActivity on the UI thread. On success it saves register
 * stat 3, posts event 1, may log an analytics event, and finishes the activity. It then opens the
 * main screen if none exists. On failure it shows the error as a toast and stays open.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.eventbus.EventBus;

class ReleaseOwnStateResultRunnable
        implements Runnable {
    ReleaseOwnStateResultRunnable(ReleaseOwnStateEventListener arg, Object param) {
        owner = arg;
        result = param;
    }

    @Override
    public void run() {
        ApiResponse response = (ApiResponse) result;
        if (response.isSuccess()) {
            UserManager.saveRegisterStat(3);

            EventBus.getInstance().post(1, null);

            // The event is logged only when tid equals the string "0" and type equals "1". tid is
            // dereferenced here, so a null tid would throw.
            if ((owner.activity.tid.equals(String.valueOf(0))) && (owner.activity.type.equals("1"))) {
                AnalyticsHelper.trackEvent("创建身份卡成功");
            }

            owner.activity.finish();

            MainActivity mainActivity = MainActivity.getInstance();

            // MainActivity is started only when getInstance returns null. If an instance exists,
            // finishing this activity is enough.
            if (mainActivity == null) {
                ViewRouter.startMainActivity(owner.activity);
            }

        } else {
            // This fixed message is used if getErrorMessage throws.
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
    final ReleaseOwnStateEventListener owner;
}
