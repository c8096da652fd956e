/*
 * Dismisses the loading dialog, opens the account web page with the user's auth appended as a
 * query parameter, and then closes the pay screen.
 */
package me.ixvelin.addWeixin.activity;

import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.widget.LoadingDialog;

class PayRunnable implements Runnable {

    final PayActivity activity;
    final LoadingDialog dialog;

    PayRunnable(PayActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        String url = ConfigManager.getInstance().accountUrl;
        // The separator depends on whether the URL already has a query: ".../account?x=1" gets
        // "&auth=", and ".../account" gets "?auth=".
        if (url.contains("?")) {
            url = url + "&auth=" + UserManager.getAuth();
        } else {
            url = url + "?auth=" + UserManager.getAuth();
        }
        ViewRouter.openWebPageDefault(activity, url);
        activity.finish();
    }
}
