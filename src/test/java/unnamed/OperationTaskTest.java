package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Operations scheduled on TaskScheduler2 run on a worker thread and report back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OperationTaskTest {
    private final TaskScheduler2 scheduler = new TaskScheduler2();
    private final OperationTask queue = new OperationTask("test queue");

    private static void waitFor(List<?> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultsArriveOnTheMainThreadInOrder() throws Exception {
        List<Thread> workThreads = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        List<Thread> callbackThreads = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int value = i;
            OperationTask.Builder<Integer> builder = new OperationTask.Builder<>();
            builder.setCallable(() -> {
                workThreads.add(Thread.currentThread());
                return value * 10;
            });
            builder.setResultCallback(result -> {
                results.add(result);
                callbackThreads.add(Thread.currentThread());
            });
            scheduler.schedule(queue, builder);
        }

        waitFor(results, 3);

        assertEquals(List.of(0, 10, 20), results);
        assertNotSame(Looper.getMainLooper().getThread(), workThreads.get(0));
        assertSame(Looper.getMainLooper().getThread(), callbackThreads.get(2));
    }

    @Test
    public void aFailingOperationReachesTheErrorHandlerAndTheQueueGoesOn() throws Exception {
        List<Object> events = new ArrayList<>();
        OperationTask.Builder<String> failing = new OperationTask.Builder<>();
        failing.setTask(() -> {
            throw new IllegalStateException("broken");
        });
        failing.setResultCallback(events::add);
        failing.setErrorHandler(() -> events.add("error"));
        OperationTask.Builder<String> next = new OperationTask.Builder<>();
        next.setAction(() -> "next");
        next.setResultCallback(events::add);

        scheduler.schedule(queue, failing);
        scheduler.schedule(queue, next);
        waitFor(events, 2);

        assertEquals(List.of("error", "next"), events);
        assertTrue(scheduler.isIdle());
    }

    @Test
    public void removedOperationsDoNotRun() throws Exception {
        List<Object> events = new ArrayList<>();
        OperationTask.Builder<String> first = new OperationTask.Builder<>();
        first.setAction(() -> "first");
        first.setResultCallback(events::add);
        OperationTask.Builder<String> dropped = new OperationTask.Builder<>();
        dropped.setAction(() -> "dropped");
        dropped.setResultCallback(events::add);
        OperationTask.Builder<String> last = new OperationTask.Builder<>();
        last.setAction(() -> "last");
        last.setResultCallback(events::add);

        scheduler.schedule(queue, first, "a");
        scheduler.schedule(queue, dropped, "b");
        scheduler.schedule(queue, last, "c");
        queue.remove("b");
        waitFor(events, 2);

        assertEquals(List.of("first", "last"), events);
    }
}
