package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;

/** An operation's result: pending while in progress, then failed with the operation's error. */
@RunWith(RobolectricTestRunner.class)
public class StateHolderTest {
    @Test
    public void failureCompletesTheResultWithItsError() throws InterruptedException {
        StateHolder holder = new StateHolder();
        assertFalse(holder.errorSubject.isDone());

        IllegalStateException error = new IllegalStateException("no worker");
        holder.dispatchState(new OperationResult.State.Failure(error));

        assertTrue(holder.errorSubject.isDone());
        try {
            holder.errorSubject.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
    }
}
