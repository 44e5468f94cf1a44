package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Holds the state of an operation: {@link State.InProgress}, {@link State.Success} or {@link State.Failure}.
 */
public interface OperationResult {

    /**
     * State of an operation represented by an {@link OperationResult}.
     */
    abstract class State {

        /**
         * {@link State} subclass that represents success.
         */
        public static final class Success extends State {
            @NonNull
            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        /**
         * {@link State} subclass that represents in progress status.
         */
        public static final class InProgress extends State {
            @NonNull
            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        /**
         * {@link State} subclass that represents failure.
         */
        public static final class Failure extends State {
            /**
             * A null message prints as "FAILURE (null)".
             */
            public final Throwable _throwable;

            public Failure(@NonNull Throwable throwable) {
                _throwable = throwable;
            }

            /**
             * @return The throwable that caused the operation to fail.
             */
            @NonNull
            public Throwable getThrowable() {
                return _throwable;
            }

            @NonNull
            @Override
            public String toString() {
                return String.format("FAILURE (%s)", _throwable.getMessage());
            }
        }

        /**
         * Construction is restricted to the library group, so callers work with the nested
         * subclasses.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public State() {
            // left empty
        }
    }

    /**
     * Success and InProgress carry no data, so these shared instances serve every caller. Failure
     * needs a new instance for each throwable.
     */
    @SuppressLint("SyntheticAccessor")
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    State.Success SUCCESS = new State.Success();

    @SuppressLint("SyntheticAccessor")
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    State.InProgress IN_PROGRESS = new State.InProgress();
}
