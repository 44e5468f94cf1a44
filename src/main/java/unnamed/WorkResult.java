package unnamed;

import androidx.annotation.AnyThread;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Turns a list of ResultEntry values into one result of type T, with getDefault as a separate
 * fallback value. Both methods may be called on any thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class WorkResult<T> {

    /**
     * A result with no value: both methods return null whatever the input.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static class NullWorkResult extends WorkResult<Void> {
        @Override
        public Void process(List<ResultEntry> input) {
            return null;
        }

        @Override
        public Void getDefault() {
            return null;
        }
    }

    @AnyThread
    public abstract T process(List<ResultEntry> input);

    @AnyThread
    public abstract T getDefault();
}
