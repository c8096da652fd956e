/*
 * Drives the app from its launcher and checks which activity ends up on top. Each test either
 * launches fresh or launches as a seeded logged-in user. The login test keeps a fixed order: the
 * login tap, the phone number, a wrong password, then the right one. The wrong password must leave
 * PhoneLoginActivity on top with a toast before the right one reaches MainActivity.
 */
package me.ixvelin.addWeixin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.Login.PhoneLoginActivity;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.views.MainView;

/** The start: splash routing and the phone login, from the launcher activity. */
public class StartTest extends AppTest {

    @Test
    public void withoutALoginTheSplashOpensLogin() {
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void withALoginAtStep3TheSplashOpensTheMainPage() {
        launchLoggedIn("1001");
        assertEquals(MainActivity.class, app.top().getClass());
        // MainActivity on top is not enough here: PageManager's current view must also be the main
        // page.
        assertTrue(PageManager.getInstance().getCurrentView() instanceof MainView);
    }

    @Test
    public void phoneLoginOpensTheMainPageAndAWrongPasswordStays() {
        launch();
        app.click("login");
        assertEquals(PhoneLoginActivity.class, app.top().getClass());
        app.type("phone", "13800000001");
        app.type("password", "wrong");
        app.click("login");
        assertEquals(PhoneLoginActivity.class, app.top().getClass());
        // The toast text doubles as the assertion message, so a failure shows what the app
        // actually said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
        app.type("password", "123456");
        app.click("login");
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
