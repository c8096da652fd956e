package me.ixvelin.addWeixin;

import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ixvelin.addWeixin.activity.WelcomeActivity;
import me.ixvelin.addWeixin.core.UserManager;

/** Base of the job tests: the server stand-in in-process with fresh state, and the app run from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppDriver app;

    @Before
    public void startServer() {
        AppDriver.startServer();
        app = new AppDriver();
    }

    /** Starts the app from its launcher activity. */
    protected AppDriver launch() {
        return app.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Starts the app with a seeded user's login saved as the app saves it (auth "t&lt;id&gt;+&lt;id&gt;", step 3). */
    protected AppDriver launchLoggedIn(String userId) {
        UserManager.setAuth("t" + userId + "+" + userId);
        UserManager.saveRegisterStat(3);
        return launch();
    }
}
