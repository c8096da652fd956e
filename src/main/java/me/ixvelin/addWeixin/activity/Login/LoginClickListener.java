/*
 * Validates the login form and sends the login request; the reply arrives in
 * PhoneLoginActivity.onSuccess through the activity's request sender.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.view.View;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.StringUtil;

class LoginClickListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    LoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Three checks run in order and stop at the first failure with a toast: an empty number, a
        // number StringUtil rejects, then an empty password.
        if (StringUtil.isBlank(activity.phoneInput.getText().toString())) {
            activity.showToast("手机号不能为空");
            return;
        }
        if (!StringUtil.isPhoneNumber(activity.phoneInput.getText().toString())) {
            activity.showToast("你输入的不是手机号");
            return;
        }
        if (StringUtil.isBlank(activity.passwordInput.getText().toString())) {
            activity.showToast("请输入密码");
            return;
        }

        UserManager.setWechatInfo(null);
        ApiRequest request = ApiRequest.forMethod(ApiMethod.login);
        // The tel param joins the area-code label and the digits with a dash, so +86 and
        // 13800000000 give +86-13800000000.
        request.putParam("tel", activity.areaCodeText.getText().toString() + "-" + activity.phoneInput.getText().toString());
        request.putParam("password", activity.passwordInput.getText().toString());

        activity.requestManager.send(request);
        activity.showLoading();
    }
}
