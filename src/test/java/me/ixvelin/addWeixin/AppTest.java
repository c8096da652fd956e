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
        // A new driver for each test, so no activity stack carries over.
        AppDriver.startServer();
        app = new AppDriver();
    }

    /** Starts the app from its launcher activity. */
    protected AppDriver launch() {
        return app.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Starts the app with a seeded user's login saved as the app saves it (auth "t&lt;id&gt;+&lt;id&gt;", step 3). */
    protected AppDriver launchLoggedIn(String userId) {
        // Set before launch, because the launcher activity reads the saved login when it starts.
        UserManager.setAuth("t" + userId + "+" + userId);
        UserManager.saveRegisterStat(3);
        return launch();
    }

    /** The server stand-in's state, to check what the user's actions left there. */
    protected static com.alibaba.fastjson.JSONObject serverState() {
        try {
            // The object returned is the one held in the server's field, not a copy, so checks see
            // what requests left there.
            java.lang.reflect.Field f = server.ApiServer.class.getDeclaredField("st");
            f.setAccessible(true);
            return (com.alibaba.fastjson.JSONObject) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The event bus is process-wide: the pages of earlier tests in a class must not hear this test's events. */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field f = me.ixvelin.addWeixin.eventbus.EventBus.class.getDeclaredField("receivers");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    /**
     * CacheManager.init prefixes its static paths once a process; tests in one class share the process, so each test
     * starts again from the relative names, as a fresh app start would.
     */
    @Before
    public void freshCacheDirs() {
        // Every path that init prefixes goes back to its relative form first; one left out here
        // would be prefixed again by each later test.
        me.ixvelin.addWeixin.cache.CacheManager.storageRoot = android.os.Environment.getExternalStorageDirectory().getPath();
        me.ixvelin.addWeixin.cache.CacheManager.appDir = "/addweixin";
        me.ixvelin.addWeixin.cache.CacheManager.cacheDir = "/cache/";
        me.ixvelin.addWeixin.cache.CacheManager.imageCacheDir = "/imageCache/";
        me.ixvelin.addWeixin.cache.CacheManager.tmpDir = "/tmp/";
        me.ixvelin.addWeixin.cache.CacheManager.photoDir = "/photo/";
        me.ixvelin.addWeixin.cache.CacheManager.exportDir = "/0互加/";
        me.ixvelin.addWeixin.cache.CacheManager.videoDir = "/video/";
        me.ixvelin.addWeixin.cache.CacheManager.init();
    }
}
