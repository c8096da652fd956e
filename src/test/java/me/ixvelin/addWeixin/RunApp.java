package me.ixvelin.addWeixin;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ixvelin.addWeixin.activity.WelcomeActivity;

/**
 * The README's run command: starts the server stand-in in-process, launches the app's launcher activity and prints
 * each screen as a view tree, then walks the steps of -Dsteps (separated by ';'): type:id=text, click:id[#n],
 * clicktext:text, back, wait[:ms]. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        AppDriver.startServer();
        try {
            // the phone's album: two photos the local album screen lists
            me.ixvelin.addWeixin.release.DeviceMedia.install();
            me.ixvelin.addWeixin.release.DeviceMedia.photo("photo1.png", 640, 480);
            me.ixvelin.addWeixin.release.DeviceMedia.photo("photo2.png", 480, 640);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The album is installed before the app starts, so the app sees the photos from its first
        // screen.
        AppDriver app = new AppDriver();
        app.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println(app.screen());
        String steps = System.getProperty("steps", "");
        // Empty steps (from ';;' or a trailing ';') are skipped, and each step is trimmed, so
        // spaces around ';' are allowed.
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println(">> " + step.trim());
            // step also takes scroll and ime:id.
            app.step(step.trim());
            System.out.println(app.screen());
        }
    }
}
