/*
 * Phone and password login screen. LoginClickListener sends the request, and every reply lands in
 * onSuccess, which stores the auth token and the server's step as the register stat and then
 * routes by that stat. The register, reset-password and area-code controls open their own screens
 * or the picker, and a bus receiver for event id 1 closes this screen.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;

public class PhoneLoginActivity extends BasesActivity {
    /**
     * These are left package-private; LoginClickListener and the area-code listeners read them
     * directly.
     */
    ImageButton backButton;
    EditText phoneInput;
    EditText passwordInput;
    TextView areaCodeText;
    private TextView titleText;
    private TextView registerText;
    private TextView findPwdText;
    private Button loginButton;
    private EventReceiver eventListener = new LoginEventListener(this);

    @Override public void onSuccess(ApiRequest request, ApiResponse response) {
        super.onSuccess(request, response);
        hideLoading();
        // A failed reply was already shown as a toast in super.onSuccess and leaves the screen as
        // it is.
        if (response.isSuccess()) {
            String auth = response.getData().getJSONObject("info").getString("auth");
            UserManager.saveRegisterStat(
                    Integer.parseInt(response.getData().getJSONObject("info").getString("step")));
            UserManager.setAuth(auth);
            //跳到后面的流程
            if (UserManager.getRegisterStat() < 3) {
                // finish only schedules the close, so starting the next activity right after it
                // still works.
                finish();
                ViewRouter.startInputWxActivity(this);
            } else if (UserManager.getRegisterStat() == 3) {
                finish();
                ViewRouter.startMainActivity(this);
                EventBus.getInstance().post(10, null);
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        loginButton = (Button) findViewById(R.id.login);
        findPwdText = (TextView) findViewById(R.id.find_password);
        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);
        backButton = (ImageButton) findViewById(R.id.left_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        registerText = (TextView) findViewById(R.id.right_txt);
        titleText.setText("手机号登录");
        registerText.setVisibility(View.VISIBLE);
        registerText.setText("注册");
        registerText.setOnClickListener(new PhoneLoginRegisterListener(this));

        backButton.setOnClickListener(new PhoneLoginBackListener(this));
        findPwdText.setOnClickListener(new FindPwdClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        areaCodeText = (TextView) findViewById(R.id.textView1);
        areaCodeText.setText("+86");
        areaCodeText.setOnClickListener(new AreaCodeClickListener(this));
        EventBus.getInstance().register(1, eventListener);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
    }
}
