package me.ixvelin.addWeixin.settings;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.views.SystemSettingView;
import server.ApiServer;

/** Steps the settings tests share: the settings page reached as a user does, and the server's state read over HTTP. */
abstract class SettingsBase extends AppTest {

    @Before
    public void freshProcess() {
        // tests of one class share the app's statics: start each as a new process would
        UserManager.clearUserInfo();
        ConfigManager.instance = null;
    }

    /** The main page after a saved login, with its user loaded and the red-packet alert (if any) closed. */
    void start(String user) {
        launchLoggedIn(user);
        // User info loads after launch; the alert is looked for only once it has arrived.
        app.until(() -> UserManager.getUserInfoJson() != null);
        try {
            // With no alert, find fails with an AssertionError, which is swallowed.
            app.click(app.find("cancel"));
        } catch (AssertionError noAlert) {
            // nothing to close
        }
    }

    /** Main page → own home (avatar) → settings (gear). */
    void openSettings(String user) {
        start(user);
        app.click("user_head");
        app.click("right_image");
        page(SystemSettingView.class);
    }

    void tap(String text) {
        app.click(app.findText(text));
    }

    void page(Class<?> view) {
        // Pages are views swapped inside MainActivity, so the current page is asked of
        // PageManager.
        assertEquals(view, PageManager.getInstance().getCurrentView().getClass());
    }

    String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String dialogTitle() {
        return dialogText(R.id.title);
    }

    static WebView webView(View root) {
        return (WebView) root.findViewById(R.id.webview);
    }

    static WebView pageWebView() {
        return webView(PageManager.getInstance().getCurrentView().getRootView());
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The user as the server holds it (user.get as that user). */
    static JSONObject serverUser(String id) throws Exception {
        // Each user is asked for with their own auth; %2B is a URL-encoded '+'.
        String url = ApiServer.baseUrl() + "method=user.get&id=" + id + "&auth=t" + id + "%2B" + id;
        return JSON.parseObject(new String(get(url), StandardCharsets.UTF_8)).getJSONObject("info").getJSONObject("sbj");
    }

    static String html(String key) {
        // Turns the API base ending in "/?" into the html folder, e.g. key "guide" gives
        // ".../html/guide".
        return ApiServer.baseUrl().replace("/?", "/html/") + key;
    }
}
