package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of a background task's request reaches its listener on the main thread: -3 with the
 * result the task set, -4 when it failed (ProductsSyncController, UninstallReportController...).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskOutcomeTest {
    private final TaskScheduler2 scheduler = new TaskScheduler2();

    private List<String> run(BackgroundTask task) throws InterruptedException {
        List<String> events = new ArrayList<>();
        task.setListener((code, data) -> events.add(code + " " + data));
        scheduler.execute(task);
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void theListenerHearsTheResultOrTheFailure() throws Exception {
        List<String> finished = run(new BackgroundTask() {
            @Override
            public void doInBackground() {
                updateResult("products");
            }
        });
        List<String> failed = run(new BackgroundTask() {
            @Override
            public void doInBackground() {
                throw new IllegalStateException("broken");
            }
        });

        assertEquals(List.of("-3 products"), finished);
        assertEquals(List.of("-4 null"), failed);
    }
}
