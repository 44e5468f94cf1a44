/*
 * Publishes results through a live value. postResult wraps any object as a successful Result and
 * sets it on resultLiveData. A Result pairs a nullable value with a nullable error, and success
 * depends only on the error being null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * A simple data holder that publishes posted results.
 */
public final class ResultHolder {
    public final MutableLiveValue resultLiveData = new MutableLiveValue<>();

    public ResultHolder() {
        new HashMap<>();
    }

    /**
     * Wraps an object result or an error.
     */
    public static final class Result<T> {
        @Nullable
        public T value;
        @Nullable
        public Throwable error;

        public Result(@Nullable T value, @Nullable Throwable error) {
            this.value = value;
            this.error = error;
        }

        public static <T> Result<T> success(@Nullable T value) {
            return new Result<>(value, null);
        }

        public boolean isSuccess() {
            // A Result with both a value and an error counts as failed; a Result with neither
            // counts as a success with a null value.
            return error == null;
        }

        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[Result: <");
            // Prints only the value or only the error, so success(5) gives [Result: <Value: 5>].
            if (isSuccess()) {
                sb.append("Value: ").append(value);
            } else {
                sb.append("Error: ").append(error);
            }
            sb.append(">]");
            return sb.toString();
        }
    }

    /**
     * Publishes the given value as a successful result.
     */
    public void postResult(@Nullable Object value) {
        resultLiveData.setValue(Result.success(value));
    }
}
