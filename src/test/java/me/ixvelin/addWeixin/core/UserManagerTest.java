/*
 * Checks that a login survives a restart and that logout removes it. restart() mimics a new
 * process: it blanks the login that UserManager holds in memory, attaches a new Myapplication to
 * the running base context and calls onCreate. Everything read after that can only come from saved
 * preferences. The first test expects the restored login to open MainActivity. The second expects
 * LoginActivity after a logout.
 */
package me.ixvelin.addWeixin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import me.ixvelin.addWeixin.AppTest;
import me.ixvelin.addWeixin.activity.LoginActivity;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.application.Myapplication;

/** The saved login: kept across a restart of the app, read for the user id, dropped by logout. */
public class UserManagerTest extends AppTest {

    /** A new process: the in-memory login is gone, a new Application starts on the same saved preferences. */
    private static Myapplication restart() {
        // With both static copies blanked, any login seen after the restart must have been read
        // back from storage.
        ReflectionHelpers.setStaticField(UserManager.class, "auth", "");
        ReflectionHelpers.setStaticField(UserManager.class, "authSuffix", "");
        Myapplication next = new Myapplication();
        // attach is not public, so it is called by reflection. Reusing the current base context
        // means the new application reads the same saved preferences.
        ReflectionHelpers.callInstanceMethod(Application.class, next, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        // After onCreate, the assertions below expect getInstance to return this object and the
        // saved login to be loaded again.
        next.onCreate();
        return next;
    }

    @Test
    public void aSavedLoginIsThereAgainAfterARestartAndOpensTheMainPage() {
        UserManager.setAuth("t1005+1005");
        UserManager.saveRegisterStat(3);
        Myapplication next = restart();
        assertSame(next, Myapplication.getInstance());
        assertTrue(UserManager.hasAuth());
        assertEquals("t1005+1005", UserManager.getAuth());
        // The suffix is the part after '+': "t1005+1005" gives "1005".
        assertEquals("1005", UserManager.getAuthSuffix());
        assertEquals(3, UserManager.getRegisterStat());
        launch();
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void logoutDropsTheLoginAndTheNextStartOpensLogin() {
        launchLoggedIn("1001");
        assertEquals("1001", UserManager.getAuthSuffix());
        UserManager.logout();
        assertFalse(UserManager.hasAuth());
        assertTrue(UserManager.isStoredAuthEmpty());
        // The running activity is finished and settled first, so the later launch starts from
        // nothing.
        app.top().finish();
        app.settle();
        restart();
        assertFalse(UserManager.hasAuth());
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
    }
}
