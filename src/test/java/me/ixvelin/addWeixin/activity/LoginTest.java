/*
 * Walks the login screens end to end through AppDriver against the in-process ApiServer. It checks
 * toasts, the top activity, what UserManager saved and what the server reports. SMS codes the
 * screens requested are read back with ApiServer.lastSmsCode, and api sends the test's own login
 * request to confirm the stored password, auth and step. The last test sends HTTPS through a proxy
 * at a closed local port, to check that the WeChat hand-off stops without saving a login.
 */
package me.ixvelin.addWeixin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.Login.InPutWxActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneBindActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneFindPwdActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneInputBindActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneInputFindPwdActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneInputRegisterActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneLoginActivity;
import me.ixvelin.addWeixin.activity.Login.PhoneRegisterActivity;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.wxapi.WXEntryActivity;
import server.ApiServer;

/** Registration, password reset, phone binding, the WeChat id and the WeChat sign-in hand-off. */
public class LoginTest extends AppTest {

    /**
     * The latest toast of the whole run, so a check made right after an action only reflects that
     * action if it showed a toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the first shown view with that id, found from the topmost window down.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * The screen dump is the failure message, so a wrong page prints what was showing.
     */
    private void assertTop(Class<? extends Activity> cls) {
        assertEquals(app.screen(), cls, app.top().getClass());
    }

    /** From the start to the phone login screen (WeChat is not installed, so the login button leads there). */
    private void openPhoneLogin() {
        launch();
        app.click("login");
        assertTop(PhoneLoginActivity.class);
    }

    /**
     * Fills the code and password fields, then presses right_txt, the submit action on the code
     * screens.
     */
    private void typeCodeAndPassword(String code, String password) {
        app.type("verification", code);
        app.type("password", password);
        app.click("right_txt");
    }

    /** A request of the test's own to the server stand-in, to read its state. */
    private static JSONObject api(String method, String... kv) throws Exception {
        // Parameters are appended straight after baseUrl, and each value is URL-encoded so
        // "+86-..." keeps its plus; kv must alternate names and values.
        StringBuilder url = new StringBuilder(ApiServer.baseUrl()).append("method=").append(method);
        for (int i = 0; i < kv.length; i += 2) {
            url.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            // Reads the whole body as UTF-8 JSON and returns only its info object.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("info");
        }
    }

    @Test
    public void registerByPhoneSavesTheLoginAndAsksForTheWechatId() throws Exception {
        openPhoneLogin();
        app.click("right_txt");
        assertTop(PhoneInputRegisterActivity.class);
        app.type("phone", "13900000009");
        app.click("right_txt");
        assertTop(PhoneRegisterActivity.class);
        // The code screen requests an SMS as it opens, so a code exists before anything is typed.
        String code = ApiServer.lastSmsCode("13900000009");
        assertNotNull("the screen asks for a code on open", code);
        assertTrue(text("get_verification"), text("get_verification").endsWith("秒后重发"));

        // A wrong code gives the error toast, keeps the screen and saves no auth.
        typeCodeAndPassword("000000", "abc123");
        assertEquals("验证码错误", toast());
        assertTop(PhoneRegisterActivity.class);
        assertFalse(UserManager.hasAuth());

        typeCodeAndPassword(code, "abc123");
        assertTop(InPutWxActivity.class);
        assertEquals(1, UserManager.getRegisterStat());
        // Logging in on the server with the new number, under the +86 prefix, must return the auth
        // the app stored, at step 1 to match register stat 1.
        JSONObject login = api("login", "tel", "+86-13900000009", "password", "abc123");
        assertEquals("1", login.getString("success"));
        assertEquals(login.getString("auth"), UserManager.getAuth());
        assertEquals("1", login.getString("step"));
    }

    @Test
    public void phoneAndCodeScreensCheckTheirFieldsAndResendOnlyAfterTheCountdown() {
        openPhoneLogin();
        app.click("right_txt");
        app.click("right_txt");
        assertEquals("手机号不能为空", toast());
        // Letters in the number are refused with their own toast, and the screen stays.
        app.type("phone", "1390000abc");
        app.click("right_txt");
        assertEquals("你输入的不是手机号", toast());
        assertTop(PhoneInputRegisterActivity.class);

        // textView1 opens the country list; picking the +852 entry changes the prefix shown, and
        // the number is passed on as "+852-61234567".
        app.click("textView1");
        app.click(app.findText("香港  +852"));
        assertEquals("+852", text("textView1"));
        app.type("phone", "61234567");
        app.click("right_txt");
        assertTop(PhoneRegisterActivity.class);
        assertEquals("+852-61234567", app.top().getIntent().getStringExtra("phone"));
        String first = ApiServer.lastSmsCode("61234567");

        app.click("right_txt");
        assertEquals("验证码不能为空", toast());
        app.type("verification", first);
        app.click("right_txt");
        assertEquals("密码不能为空", toast());

        // Clicking during the countdown sends nothing, so the last code is unchanged; after 60 s
        // of settling the button text is back and a click sends a new code.
        app.click("get_verification");
        assertEquals("no resend while counting down", first, ApiServer.lastSmsCode("61234567"));
        app.settle(60000);
        assertEquals("发送验证码", text("get_verification"));
        app.click("get_verification");
        assertNotEquals(first, ApiServer.lastSmsCode("61234567"));
        assertTrue(text("get_verification"), text("get_verification").endsWith("秒后重发"));
        // Once a new code is sent, the earlier one is refused.
        typeCodeAndPassword(first, "abc123");
        assertEquals("the old code is spent", "验证码错误", toast());
    }

    @Test
    public void resetPasswordThenTheNewPasswordLogsIn() throws Exception {
        openPhoneLogin();
        app.click("find_password");
        assertTop(PhoneInputFindPwdActivity.class);
        app.type("phone", "13900000077");
        app.click("right_txt");
        assertTop(PhoneFindPwdActivity.class);
        // For an unregistered number the code screen still opens, shows the refusal toast and
        // starts no countdown.
        assertEquals("该手机号未注册", toast());
        assertEquals("no countdown after a refused code", "获取验证码", text("get_verification"));
        app.back();

        app.click("find_password");
        app.type("phone", "13800000002");
        app.click("right_txt");
        typeCodeAndPassword(ApiServer.lastSmsCode("13800000002"), "newpw9");
        assertEquals("密码重置成功", toast());
        assertTop(PhoneLoginActivity.class);
        // After the reset the old password 123456 is refused by the server.
        assertEquals("密码错误", api("login", "tel", "+86-13800000002", "password", "123456").getString("error"));

        app.type("phone", "13800000002");
        app.type("password", "newpw9");
        app.click("login");
        assertTop(MainActivity.class);
        // The seeded user behind this number has the auth t1002+1002, the same t<id>+<id> form
        // that launchLoggedIn saves.
        assertEquals("t1002+1002", UserManager.getAuth());
    }

    @Test
    public void bindAPhoneToAWechatAccountAtStep0() throws Exception {
        // The step-0 account only comes from WeChat sign-in; start where LoginActivity sends it.
        UserManager.setAuth("t1004+1004");
        // Step 0 with an auth already saved is the state a WeChat sign-in leaves, so the bind
        // screen is launched directly.
        UserManager.saveRegisterStat(0);
        app.launch(PhoneInputBindActivity.class, new Intent());
        assertEquals("绑定手机号", text("title_txt"));
        app.type("phone", "13900000011");
        app.click("right_txt");
        assertTop(PhoneBindActivity.class);
        typeCodeAndPassword(ApiServer.lastSmsCode("13900000011"), "bindpw");
        assertTop(InPutWxActivity.class);
        assertEquals(1, UserManager.getRegisterStat());
        JSONObject login = api("login", "tel", "+86-13900000011", "password", "bindpw");
        // The bound number logs in to the same account, its auth unchanged and its step now 1.
        assertEquals("t1004+1004", login.getString("auth"));
        assertEquals("1", login.getString("step"));
        // input_wx plus text_view1 submits the id; enter then confirms it in the dialog.
        app.type("input_wx", "wx_bound1");
        app.click("text_view1");
        app.click("enter");
        assertTop(MainActivity.class);
        app.back();
        // Back from the main page leaves no activity, so the bind screens had already finished.
        assertNull("the bind screens closed", app.top());
    }

    @Test
    public void enterAndPriceTheWechatIdOpensTheMainPage() throws Exception {
        openPhoneLogin();
        app.type("phone", "13800000003");
        app.type("password", "123456");
        app.click("login");
        assertTop(InPutWxActivity.class);

        app.click("text_view1");
        assertEquals("请输入微信号", toast());
        // Each malformed id is refused with the same format toast.
        for (String bad : new String[] {"abc12", "_abcdef", "wx id 1"}) {
            app.type("input_wx", bad);
            app.click("text_view1");
            assertEquals(bad, "您输入的微信号格式不对", toast());
        }
        assertEquals("the coin turned to the gold price", "20", text("gold"));
        assertEquals(1, UserManager.getRegisterStat());

        app.type("input_wx", "wx_new123");
        app.click("text_view1");
        assertEquals("微信设置成功,别人查看你的微信号需要支付20金币", text("tip"));
        // A back key is sent straight to the dialog's window; the check below shows the dialog
        // ignores it, so only enter leaves it.
        app.topWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.topWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.settle();
        assertTrue("back does not close the dialog", ShadowDialog.getLatestDialog().isShowing());

        app.click("enter");
        assertTop(MainActivity.class);
        // Confirming moves the saved register stat from 1 to 3, and the server then reports step 3
        // as well.
        assertEquals(3, UserManager.getRegisterStat());
        app.back();
        assertNull("the login screens closed", app.top());
        JSONObject me = api("login", "tel", "+86-13800000003", "password", "123456");
        assertEquals("3", me.getString("step"));
    }

    @Test
    public void wechatSignInHandsTheCodeToLoginWhichStopsWhenWechatCannotBeReached() throws Exception {
        // WeChat's sign-in service can't be had here: its HTTPS requests go to a closed local port instead.
        int closed;
        // Port 0 gets a free port; closing the socket leaves it refusing connections.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // HTTPS connections that honour these standard proxy properties now fail to connect.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed));
        try {
            // Builds the extras WeChat would deliver: a sign-in response with code wxcode42 and
            // state login.
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wxcode42";
            resp.state = "login";
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            launch();
            LoginActivity login = (LoginActivity) app.top();
            // WeChat answers the sign-in request by starting the app's entry activity over the login screen.
            app.launch(WXEntryActivity.class, new Intent().putExtras(extras));
            // The entry activity finishes at once and hands over, leaving the same login screen on
            // top with the "Login" action.
            assertEquals(login, app.top());
            assertEquals("Login", login.getIntent().getAction());
            // The access-token request URI must carry the code from the response.
            String asked = login.responseHandler.getRequestURI().toString();
            assertTrue(asked, asked.startsWith("https://api.weixin.qq.com/sns/oauth2/access_token?"));
            assertTrue(asked, asked.contains("&code=wxcode42&"));
            // After 5 s the flow has stalled: still on the login screen, loading dialog up, no
            // auth saved and no second request made.
            app.settle(5000);
            assertTop(LoginActivity.class);
            assertTrue("the flow stops with its loading dialog up", ShadowDialog.getLatestDialog().isShowing());
            assertFalse(UserManager.hasAuth());
            assertEquals("no user info asked for", asked, login.responseHandler.getRequestURI().toString());
        } finally {
            // The proxy settings are cleared even on failure, so later tests in the same JVM
            // connect directly.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
