/*
 * Shows the result of a failed request on the UI thread: either a no-network toast, or the error
 * icon on the loading dialog plus the response's error message.
 */
package me.ixvelin.addWeixin.activity.base;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Runnable to display result toast.
 *
 * @see BaseActivity#onFailure
 */
class RequestResultRunnable implements Runnable {

    final BaseActivity activity;
    final ApiResponse response;

    RequestResultRunnable(BaseActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast(activity.getResources().getString(R.string.no_network));
        } else {
            ApiResponse response = this.response;
            // With no network the loading dialog is left untouched; only this branch switches it
            // to the error state.
            activity.hideLoadingWithError();
            String errorMessage = "";
            try {
                errorMessage = response.getErrorMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A blank or unreadable message shows no toast, unlike RequestErrorRunnable, which
            // falls back to fixed text.
            if (!StringUtil.isBlank(errorMessage)) {
                activity.showToast(errorMessage);
            }
        }
    }
}
