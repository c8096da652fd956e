/*
 * Reports a failed request on the UI thread: it hides loading, then shows a toast with either the
 * no-network string or the response's error message.
 */
package me.ixvelin.addWeixin.activity.Login;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.NetworkUtils;

/**
 * Runnable to handle error request.
 */
class RequestErrorRunnable implements Runnable {

    final BasesActivity activity;
    final ApiResponse response;

    RequestErrorRunnable(BasesActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.hideLoading();
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast(activity.getResources().getString(R.string.no_network));
        } else {
            ApiResponse response = this.response;
            String errorMessage = "";
            // Any exception while reading the message is printed and leaves the message empty,
            // which then falls to the generic text below.
            try {
                errorMessage = response.getErrorMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike RequestResultRunnable, a blank message still produces a toast, using fixed
            // fallback text.
            if (StringUtil.isBlank(errorMessage)) {
                errorMessage = "请求错误";
            }
            activity.showToast(errorMessage);
        }
    }
}
