/*
 * Runs the login screen. It asks the server for version and config data to choose between WeChat
 * and phone login, and it completes WeChat OAuth when started or restarted with a "Login" action
 * carrying an authorization code. The code is exchanged at WeChat's OAuth endpoint for an access
 * token, and both that request and the user-info request report to one async HTTP handler. A
 * register response then routes by its registration step to phone binding, to WeChat-id entry, or
 * to a user_get whose success opens the main activity. Events 1 and 10 are registered in onCreate
 * and unregistered in onDestroy.
 */
package me.ixvelin.addWeixin.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.ResponseHandlerInterface;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.Login.BasesActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneInputBindActivity;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.application.Myapplication;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONObject;

public class LoginActivity extends BasesActivity {

    private View loginButton;
    private com.loopj.android.http.AsyncHttpClient httpClient;
    private TextView contentView;

    /**
     * Set from the version response and then forced to false when WeChat is not installed;
     * refreshLoginLabel shows its value.
     */
    boolean useWechatLogin = true;
    /**
     * Becomes true only once the version response has been handled.
     */
    boolean versionChecked = false;
    long lastClickTime = 0;

    private TextView registerTextView;

    final void requestVersion() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.misc_getVersion);
        requestManager.send(request);
    }

    final void waitForVersionCheck() {
        showToast("正在初始化，请稍后再试");
    }

    /**
     * One handler receives both the token reply and the user-info reply, so it has to tell the two
     * apart; it holds this activity.
     */
    final ResponseHandlerInterface responseHandler = new WeixinLoginHandler(this);

    /**
     * Takes the access_token and openid fields from the token reply.
     */
    void fetchWechatUserInfo(JSONObject info) {
        StringBuilder url = new StringBuilder();
        url.append("https://api.weixin.qq.com/sns/userinfo?access_token=");
        url.append(info.getString("access_token"));
        url.append("&openid=");
        url.append(info.getString("openid"));
        httpClient.get(url.toString(), null, responseHandler);
    }

    /**
     * Exchanges the authorization code for an access token; the reply goes to responseHandler.
     */
    private void requestAccessToken(String code) {
        StringBuilder url = new StringBuilder();
        url.append("https://api.weixin.qq.com/sns/oauth2/access_token?appid=");
        url.append(Myapplication.wxAppId);
        url.append("&secret=");
        url.append(Myapplication.wxAppSecret);
        url.append("&code=");
        url.append(code);
        url.append("&grant_type=authorization_code");
        httpClient.get(url.toString(), null, responseHandler);
    }

    /**
     * A missing package makes getPackageInfo throw NameNotFoundException, which leaves packageInfo
     * null and returns false.
     */
    private boolean isWechatInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager()
                    .getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    final void refreshLoginLabel() {
        if (useWechatLogin) {
            contentView.setText("用微信号登录");
        } else {
            contentView.setText("用手机号登录");
        }

    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        if (request.getMethodName().equals(ApiMethod.misc_getVersion.toString())) {
            Logger.warn("LoginActivity", "misc_getVersion请求成功");
            ConfigManager.getInstance().updateConfig(response.getData(), false);
            // An is_phone value of "1" selects phone login and any other value selects WeChat; the
            // install check below can still override WeChat.
            if (response.getData().getString("is_phone").equals("1")) {
                useWechatLogin = false;
            } else {
                useWechatLogin = true;
            }

            if (!isWechatInstalled()) { // 如果没有安装微信也让用手机号登录
                useWechatLogin = false;
            }

            versionChecked = true;
            refreshLoginLabel();

        } else if (request.getMethodName().equals(ApiMethod.register.toString())) {

            // Base handling runs before the step-based routing below.
            super.onSuccess(request, response);

            if (response.isSuccess()) {

                Logger.warn("LoginActivity", "登录成功");

                try {
                    String auth = response.getData().getJSONObject("info").getString("auth");
                    // The step is saved before routing. Step 0 opens phone binding, any step below
                    // 3 (1, 2 or a negative value) opens WeChat-id entry, and step 3 fetches the
                    // profile while the loading dialog stays up. A step above 3 matches no branch.
                    UserManager.saveRegisterStat(Integer.parseInt(response.getData().getJSONObject("info").getString("step")));
                    UserManager.setAuth(auth);

                    if (UserManager.getRegisterStat() == 0) {
                        loadingDialog.dismiss();
                        finish();
                        Intent intent = new Intent(this, PhoneInputBindActivity.class);
                        startActivity(intent);
                    } else if (UserManager.getRegisterStat() < 3) {
                        loadingDialog.dismiss();
                        finish();
                        ViewRouter.startInputWxActivity(LoginActivity.this);
                    } else if (UserManager.getRegisterStat() == 3) {
                        ApiRequest userRequest = ApiRequest.forMethod(ApiMethod.user_get);
                        userRequest.putParam("id", UserManager.getAuthSuffix());
                        requestManager.send(userRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (request.getMethodName().equals(ApiMethod.user_get.toString())) {
            // On success this opens the main screen, posts event 1 (which this activity also
            // registered for), and then saves the "sbj" profile object.
            if (response.getData() != null) {
                loadingDialog.dismiss();
                finish();
                ViewRouter.startMainActivity(LoginActivity.this);
                EventBus.getInstance().post(1, null);
                UserManager.saveUserInfo(response.getData().getJSONObject("info").getJSONObject("sbj"));
                Logger.warn("LoginActivity", "拿到个人信息");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        contentView = (TextView) findViewById(R.id.content);
        loginButton = findViewById(R.id.login);
        // Must exist before handleLoginIntent runs, because the token request uses it.
        httpClient = new com.loopj.android.http.AsyncHttpClient();


        loginButton.setOnClickListener(new LoginWxClickListener(this));
        loginButton.setOnTouchListener(new LoginTouchListener(this));

        handleLoginIntent();

        EventBus.getInstance().register(1, eventListener);
        EventBus.getInstance().register(10, eventListener);

        requestVersion();

        registerTextView = (TextView) findViewById(R.id.text_view4);
        registerTextView.setOnClickListener(new PhoneLoginClickListener(this));

    }

    private EventReceiver eventListener = new LoginCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
        Logger.error("finish", "LoginActivity");
    }

    private void handleLoginIntent() {
        Intent intent = getIntent();
        // Only the "Login" action starts the token exchange; its "code" extra is passed on
        // unchanged.
        if (intent.getAction() != null && intent.getAction().equals("Login")) {
            requestAccessToken(intent.getStringExtra("code"));
            showLoading();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleLoginIntent reads getIntent, so the new intent has to be stored first or the old
        // code would be used.
        setIntent(intent);
        handleLoginIntent();
    }

}
