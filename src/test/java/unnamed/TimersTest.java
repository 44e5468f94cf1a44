package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Main-thread timers: the repeating DelayedTask and the backing-off RetryScheduler. */
@RunWith(RobolectricTestRunner.class)
public class TimersTest {
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void delayedTaskRepeatsUntilCancelledOrItsDurationEnds() {
        List<Integer> ticks = new ArrayList<>();
        DelayedTask[] holder = new DelayedTask[1];
        holder[0] = new DelayedTask(() -> {
            ticks.add(ticks.size());
            if (ticks.size() == 3) {
                holder[0].cancel();
            }
        }, 1000);
        holder[0].start();
        advance(10000);
        assertEquals(3, ticks.size());

        List<Integer> polls = new ArrayList<>();
        DelayedTask polling = new DelayedTask(() -> polls.add(1), 500, 2000);
        polling.start();
        advance(10000);
        assertEquals(3, polls.size());
        assertFalse(polling.isRunning());
    }

    @Test
    public void retriesBackOffAndASuccessStartsOver() {
        List<Long> runs = new ArrayList<>();
        RetryScheduler scheduler = new RetryScheduler(() -> runs.add(1L), "test");

        scheduler.scheduleRetry();
        advance(59000);
        assertEquals(0, runs.size());
        advance(1000);
        assertEquals(1, runs.size());
        assertEquals(RetryScheduler.STATE_IDLE, scheduler.getState());

        scheduler.onFailure();
        advance(60000);
        assertEquals(1, runs.size());
        advance(60000);
        assertEquals(2, runs.size());

        scheduler.reset();
        scheduler.scheduleRetry();
        advance(60000);
        assertEquals(3, runs.size());
    }
}
