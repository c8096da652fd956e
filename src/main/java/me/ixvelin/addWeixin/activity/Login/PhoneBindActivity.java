/*
 * Binds a phone number with a texted code and a password. Submitting is skipped when the stored
 * register stat is already above 0. Otherwise it sends account_setPassword, and a successful reply
 * saves stat 1 before the base class calls onSubmitSuccess, which opens the ID input screen while
 * the stat is below 3.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;

public class PhoneBindActivity extends BasePhoneResetActivity {
    @Override protected void submit() {
        // With a stat of 1 or more, the code and password fields are not checked and no request is
        // sent.
        if (UserManager.getRegisterStat() > 0) {
            onSubmitSuccess();
            return;
        }
        super.submit();
    }

    @Override public void onSuccess(ApiRequest request, ApiResponse response) {
        if (request.getMethodName().equals(ApiMethod.account_setPassword.toString())
                && response.isSuccess()) {
            // Saved before super.onSuccess, because super is what calls onSubmitSuccess, and that
            // method reads the stat.
            UserManager.saveRegisterStat(1);
        }
        super.onSuccess(request, response);
    }

    @Override protected ApiRequest createSubmitRequest() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.account_setPassword);
        request.putParam("tel", phoneNumber);
        request.putParam("code", codeInput.getText().toString());
        request.putParam("password", passwordInput.getText().toString());
        return request;
    }

    @Override protected ApiRequest createSendCodeRequest() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.sms_sendCode);
        request.putParam("tel", phoneNumber);
        request.putParam("category", "1");
        return request;
    }

    @Override protected void onSubmitSuccess() {
        super.onSubmitSuccess();
        AnalyticsHelper.trackEvent("绑定手机号");
        if (UserManager.getRegisterStat() < 3) {
            ViewRouter.startInputWxActivity(this);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("绑定手机号");
    }
}
