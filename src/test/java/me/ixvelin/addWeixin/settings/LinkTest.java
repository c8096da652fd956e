/*
 * Checks that links of the hujia scheme open the right page wherever they start. A link may come
 * from a web page's WebViewClient, a VIEW intent to MainActivity, or an action extra given to
 * WelcomeActivity. Back navigation must not follow a link again. The session token is added only
 * to the app's own html pages.
 */
package me.ixvelin.addWeixin.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;

import com.lantafen.view.CardUserHomeView;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.PayActivity;
import me.ixvelin.addWeixin.activity.WelcomeActivity;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.views.MainView;
import me.ixvelin.addWeixin.views.message.MessageGroupView;
import me.ixvelin.addWeixin.views.webview.CustomWebView;

/** Links of the app's scheme in web pages, VIEW intents and push actions go through JumpRouter once. */
public class LinkTest extends SettingsBase {

    @Test
    public void anAppLinkInsideAPageOpensItsPage() {
        openSettings("1001");
        tap("联系我们");
        WebView web = pageWebView();
        // Calling shouldOverrideUrlLoading directly acts as a tap on that link inside the loaded
        // page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hujia://?method=user.get&id=1002");
        app.settle();
        page(CardUserHomeView.class);
        app.findText("小红");
        app.click("left_image");
        page(CustomWebView.class);
        // Back from the user page returns to the same web page, still showing the contact html.
        assertEquals(html("contact"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linksFromOutsideAndPushActionsAreFollowedOnce() {
        start("1001");
        // Backing out ends the running app before the outside link arrives.
        app.back();
        // a link opened from outside while the app is not running
        app.launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hujia://?method=user.get&id=1002")));
        page(CardUserHomeView.class);
        // another one while it runs; coming back does not follow the first again
        app.top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("hujia://?method=payment")));
        app.settle();
        assertEquals(PayActivity.class, app.top().getClass());
        // Back from PayActivity returns to the one user page, and then to MainView, with no link
        // followed a second time.
        app.back();
        page(CardUserHomeView.class);
        app.back();
        page(MainView.class);
        app.back();
        // a push notification's action, through the splash
        app.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("action", "hujia://?method=messages.get"));
        page(MessageGroupView.class);
        app.back();
        page(MainView.class);
    }

    @Test
    public void theSessionTokenIsSentOnlyToTheAppsOwnServer() {
        String foreign = "http://example.com/help";
        // Sets a session and register state of 3 directly, without going through login.
        UserManager.setAuth("t1001+1001");
        UserManager.saveRegisterStat(3);
        app.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("action", foreign));
        page(CustomWebView.class);
        // The foreign url is loaded as given, with no auth query added.
        assertEquals(foreign, shadowOf(pageWebView()).getLastLoadedUrl());
        WebView web = pageWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hujia://?method=misc.html&ref=" + Uri.encode(foreign));
        app.settle();
        assertEquals(foreign, shadowOf(pageWebView()).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hujia://?method=misc.html&ref=" + Uri.encode(html("help")));
        app.settle();
        // The app's own help page gets "?auth=" plus the token, here html("help") followed by
        // ?auth=t1001+1001.
        assertEquals(html("help") + "?auth=" + UserManager.getAuth(), shadowOf(pageWebView()).getLastLoadedUrl());
    }
}
