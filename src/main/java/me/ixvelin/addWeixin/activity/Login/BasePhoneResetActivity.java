/*
 * Shared code-and-password step for the number in the phone extra. Opening the screen asks the
 * server to text a code, and a successful send-code reply starts a 60-second countdown on the code
 * button. Next checks both fields and sends the subclass's submit request, and onSuccess matches
 * replies by method name, handing submit successes to onSubmitSuccess. Subclasses supply both
 * requests and that hook.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.StringUtil;

public class BasePhoneResetActivity extends BasesActivity {
    protected EditText codeInput;
    protected EditText passwordInput;
    protected Button getCodeButton;
    protected ImageButton backButton;
    protected TextView titleText;
    protected TextView nextText;
    protected String phoneNumber;
    protected CountDownTimer countDownTimer;
    protected boolean codeSendable = true;
    protected EventReceiver eventListener = new PhoneResetEventListener(this);

    /**
     * Runs at most one countdown: a second call while countDownTimer is set does nothing. 60000 ms
     * in 1000 ms ticks gives about 60 ticks, and the button switches background while it runs.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            codeSendable = false;
            getCodeButton.setBackgroundResource(R.drawable.bg_ten_translate_yellow_with_corner);
            countDownTimer = new SendCodeCountDownTimer(this, 60000L, 1000L);
            countDownTimer.start();
        }
    }

    protected void submit() {
        // Stops at the first blank field, so an empty code is reported even when the password is
        // empty too; the request goes out only when both checks pass.
        if (StringUtil.isBlank(codeInput.getText().toString())) {
            showToast("验证码不能为空");
            return;
        }
        if (StringUtil.isBlank(passwordInput.getText().toString())) {
            showToast("密码不能为空");
            return;
        }
        AnalyticsHelper.trackEvent("设置登录密码");
        requestManager.send(createSubmitRequest());
        showLoading();
    }

    @Override public void onSuccess(ApiRequest request, ApiResponse response) {
        super.onSuccess(request, response);
        hideLoading();
        // A failed reply matches no branch here; super.onSuccess has already shown its error
        // toast.
        if (request.getMethodName().equals(ApiMethod.sms_sendCode.toString())
                && response.isSuccess()) {
            startCountDown();
        } else if (request.getMethodName().equals(ApiMethod.register_byTel.toString())
                && response.isSuccess()) {
            // Registration stores the auth token from data.info.auth and saves register stat 1
            // before onSubmitSuccess runs, so subclasses read the new stat.
            UserManager.setAuth(response.getData().getJSONObject("info").getString("auth"));
            UserManager.saveRegisterStat(1);
            onSubmitSuccess();
        } else if ((request.getMethodName().equals(ApiMethod.account_resetPassword.toString())
                || request.getMethodName().equals(ApiMethod.account_setPassword.toString()))
                && response.isSuccess()) {
            onSubmitSuccess();
        }
    }

    protected ApiRequest createSubmitRequest() {
        return null;
    }

    protected ApiRequest createSendCodeRequest() {
        return null;
    }

    protected void onSubmitSuccess() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_reset);
        phoneNumber = getIntent().getStringExtra("phone");
        codeInput = (EditText) findViewById(R.id.verification);
        getCodeButton = (Button) findViewById(R.id.get_verification);
        passwordInput = (EditText) findViewById(R.id.password);
        backButton = (ImageButton) findViewById(R.id.left_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        nextText = (TextView) findViewById(R.id.right_txt);

        backButton.setOnClickListener(new PhoneResetBackListener(this));
        nextText.setVisibility(View.VISIBLE);
        nextText.setText("下一步");
        nextText.setOnClickListener(new PhoneResetSubmitListener(this));
        getCodeButton.setOnClickListener(new PhoneResetSendCodeListener(this));
        EventBus.getInstance().register(1, eventListener);
        // Sent after phoneNumber is read from the intent, because the subclasses' send-code
        // requests use it.
        requestManager.send(createSendCodeRequest());
        showLoading();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful send-code reply; cancelling it stops its ticks
        // once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getInstance().unregister(eventListener);
    }

}
