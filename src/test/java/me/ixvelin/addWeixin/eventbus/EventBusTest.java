/*
 * Checks EventBus delivery timing and registration. Receiver records each delivery as "code:data".
 * pass() moves the main looper's clock forward in 50 ms steps and sleeps for real time at each
 * step, so the bus's own threads can run. The test posts twice on one code, checks that nothing
 * arrives before the delay and that each receiver gets one delivery, and then checks that an
 * unregistered receiver gets nothing more.
 */
package me.ixvelin.addWeixin.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's event bus: posts reach the receivers of their code on the bus's looper threads, 200 ms later. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Receiver implements EventReceiver {
        /**
         * A copy-on-write list, because onEvent runs on the bus's threads while the test thread
         * reads the list.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        @Override
        public int onEvent(int code, EventReceiver receiver, Object data) {
            got.add(code + ":" + data);
            return 0;
        }
    }

    /** Advances the clock (the posts' delay) and lets the bus's threads run. */
    private static void pass(long millis) {
        // pass(100) takes 2 steps. pass(1000) takes 20 steps, which is 1000 ms of looper time and
        // about 400 ms of real sleep.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // idleFor only runs the main looper. The sleep gives the bus's other threads real
                // time to run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void aPostReachesTheReceiversOfItsCodeOnceAndNoneAfterUnregister() {
        EventBus bus = EventBus.getInstance();
        Receiver a = new Receiver();
        Receiver b = new Receiver();
        Receiver other = new Receiver();
        bus.register(9001, a);
        // Registering a second time for the same code must not double the delivery.
        bus.register(9001, a);
        bus.register(9001, b);
        bus.register(9002, other);
        bus.post(9001, "x");
        // A second post on the same code inside the delay is dropped: only "x" is expected to
        // arrive.
        bus.post(9001, "y");
        pass(100);
        assertTrue("nothing before the delay", a.got.isEmpty());
        pass(1000);
        assertEquals("one delivery, the first of the repeated posts", Arrays.asList("9001:x"), a.got);
        assertEquals(Arrays.asList("9001:x"), b.got);
        assertTrue(other.got.isEmpty());

        // After unregister, "z" still reaches b, but a's list stays as it was.
        bus.unregister(a);
        bus.post(9001, "z");
        pass(1000);
        assertEquals(Arrays.asList("9001:x"), a.got);
        assertEquals(Arrays.asList("9001:x", "9001:z"), b.got);
    }
}
