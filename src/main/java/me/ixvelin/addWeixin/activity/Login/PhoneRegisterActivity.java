/*
 * Registers a new account for the number from the intent with a texted code and a password through
 * register_byTel. On success the base class saves the auth token and register stat 1, and
 * onSubmitSuccess then opens the ID input screen and closes this one while the stat is below 3.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.core.UserManager;

public class PhoneRegisterActivity extends BasePhoneResetActivity {

    /**
     * Adds nothing to the base checks and request.
     */
    @Override protected void submit() {
        super.submit();
    }

    @Override protected ApiRequest createSubmitRequest() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.register_byTel);
        request.putParam("tel", phoneNumber);
        request.putParam("code", codeInput.getText().toString());
        request.putParam("password", passwordInput.getText().toString());
        return request;
    }

    @Override protected ApiRequest createSendCodeRequest() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.sms_sendCode);
        request.putParam("tel", phoneNumber);
        request.putParam("category", "3");
        return request;
    }

    @Override protected void onSubmitSuccess() {
        super.onSubmitSuccess();
        //跳到下一个流程,需要输入微信号
        if (UserManager.getRegisterStat() < 3) {
            ViewRouter.startInputWxActivity(this);
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("手机号注册");
    }
}
