package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cancelling a task that has not completed yet reports that it was cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletionSourceTest {
    @Test
    public void trySetCancelledReportsTheCancelOfAnOpenTask() {
        CompletionSource<String> source = new CompletionSource<>();
        assertTrue(source.trySetCancelled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(source.getTask().isCanceled());
    }
}
