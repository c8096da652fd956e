/*
 * Drives the update check from the settings screen and the update offer at start-up against a
 * local ApiServer whose version can be raised, then follows MyDownLoadService through its
 * notification. The first test sees the up-to-date dialog, raises the served version, accepts the
 * new-version dialog and runs the started service. It then waits for an install intent whose file
 * must match the bytes served at /files/update.apk. The second test blocks
 * BackgroundTask.serialExecutor with a latch so the download cannot finish, and cancels from the
 * notification. After releasing and draining the executor, it checks that no intent left the app
 * and that the service stopped itself.
 */
package me.ixvelin.addWeixin.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.http.BackgroundTask;
import me.ixvelin.addWeixin.service.MyDownLoadService;
import server.ApiServer;

/** The update check: misc.getVersion against the app's versionCode, the update dialog and MyDownLoadService. */
public class UpdateTest extends SettingsBase {

    /**
     * Robolectric's shadow of this manager lets the tests look up posted notifications by id, and
     * 101 is the id the download notification is checked under.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void checkForUpdatesDownloadsTheNewVersionAndAsksToInstallIt() throws Exception {
        openSettings("1001");
        tap("检查更新");
        assertEquals("当前是最新版本", dialogTitle());
        // A served version above the app's versionCode makes the second check find an update.
        ApiServer.setVersion("2");
        tap("检查更新");
        assertEquals("发现新版本", dialogTitle());
        assertEquals("修复了一些问题", dialogText(R.id.content));
        tap("确定");
        assertTrue(app.runStartedService() instanceof MyDownLoadService);
        app.until(() -> !app.outside.isEmpty()); // the download runs on its own thread, however slow the machine
        // The install intent is taken as the last one sent out of the app, so any earlier ones are
        // ignored.
        Intent install = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Swapping the base URL's "/?" tail for the file path fetches the served apk, which is
        // compared byte for byte with the downloaded file.
        byte[] served = get(ApiServer.baseUrl().replace("/?", "/files/update.apk"));
        assertArrayEquals(served, Files.readAllBytes(Paths.get(install.getData().getPath())));
        // A finished download leaves no notification under id 101.
        assertNull(shadowOf(notifications).getNotification(101));
    }

    @Test
    public void atStartANewerVersionIsOfferedAndItsDownloadCanBeCancelled() throws Exception {
        ApiServer.setVersion("2");
        launchLoggedIn("1001");
        app.findText("修复了一些问题");
        CountDownLatch hold = new CountDownLatch(1);
        // This occupies the serial executor, so work queued behind it cannot run until the latch
        // is released.
        BackgroundTask.serialExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        int outside = app.outside.size();
        MyDownLoadService service;
        try {
            tap("确定");
            service = (MyDownLoadService) app.runStartedService();
            Notification n = shadowOf(notifications).getNotification(101);
            View shown = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            assertEquals("0%", ((TextView) shown.findViewById(R.id.num)).getText().toString());
            shown.findViewById(R.id.cancel).performClick();
            app.settle();
            assertNull(shadowOf(notifications).getNotification(101));
        } finally {
            // The latch is released in finally so that a failed assertion does not leave the
            // executor blocked for later tests.
            hold.countDown();
        }
        CountDownLatch drained = new CountDownLatch(1);
        // Because the executor is serial, this task runs only after everything queued before it,
        // so the await proves the queue has drained.
        BackgroundTask.serialExecutor.execute(drained::countDown);
        drained.await();
        app.settle(1000);
        assertEquals(outside, app.outside.size());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(notifications).getNotification(101));
    }
}
