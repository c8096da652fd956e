/*
 * Main login button handler. It first makes sure the version check has run, then logs in either
 * through the phone login screen or through a WeChat authorization request.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import me.ixvelin.addWeixin.activity.Login.PhoneLoginActivity;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.log.Logger;

class LoginWxClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginWxClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Logger.error("LoginActivity", "点击事件");
        // Until the version check has completed, a click only starts and awaits the check and does
        // not log in.
        if (!activity.versionChecked) {
            activity.requestVersion();
            activity.waitForVersionCheck();
        } else {

            AnalyticsHelper.trackEvent("登录互加");

            // With WeChat login switched off, for example by LoginTouchListener, the phone login
            // screen opens instead.
            if (!activity.useWechatLogin) {
                Intent intent = new Intent(activity, PhoneLoginActivity.class);
                activity.startActivity(intent);
            } else {
                // The WeChat SDK handles this request with the "snsapi_userinfo" scope and the
                // "login" state; the result of sendReq is only logged here.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                boolean sendReq = Myapplication.getInstance().getWxApi().sendReq(req);
                Logger.debug("WeiXin", ">>" + sendReq);
            }

        }

    }
}
