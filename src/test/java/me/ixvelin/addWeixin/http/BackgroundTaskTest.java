/*
 * Checks that a BackgroundTask whose doInBackground throws still calls onPostExecute on the main
 * looper, exactly once and with null.
 */
package me.ixvelin.addWeixin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's background task: its result comes back to the main thread, as does a failure. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    @Test
    public void aTaskThatThrowsStillEndsWithANullResult() throws Exception {
        List<Object> results = new ArrayList<>();
        new BackgroundTask() {
            @Override
            protected Object doInBackground(Object... params) {
                throw new IllegalStateException("no media store");
            }

            @Override
            protected void onPostExecute(Object o) {
                results.add(o);
            }
        }.execute();
        // The latch is queued on serialExecutor after the task, and awaiting it waits until the
        // executor reaches a job queued after the task.
        CountDownLatch drained = new CountDownLatch(1);
        BackgroundTask.serialExecutor.execute(drained::countDown);
        drained.await();
        // Idling the main looper runs the posted result callback, so results can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
