/*
 * Resets the password for the number from the intent using a texted code. On success it shows a
 * toast, posts event id 11 on the bus and closes itself.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;
import android.view.View;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.eventbus.EventBus;

public class PhoneFindPwdActivity extends BasePhoneResetActivity {

    @Override protected ApiRequest createSubmitRequest() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.account_resetPassword);
        request.putParam("tel", phoneNumber);
        request.putParam("code", codeInput.getText().toString());
        request.putParam("password", passwordInput.getText().toString());
        return request;
    }

    @Override protected ApiRequest createSendCodeRequest() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.sms_sendCode);
        request.putParam("tel", phoneNumber);
        request.putParam("category", "2");
        return request;
    }

    @Override protected void onSubmitSuccess() {
        super.onSubmitSuccess();
        showToast("密码重置成功");
        // Receivers registered for id 11, such as the one PhoneInputFindPwdActivity adds, get this
        // post while they are still registered.
        EventBus.getInstance().post(11, null);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("重置密码");
        backButton.setVisibility(View.VISIBLE);
    }
}
