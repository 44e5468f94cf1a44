/*
 * One-time work request whose builder turns a duration and time unit into the work spec interval
 * in milliseconds. buildInternal checks the spec before creating the request from the builder's
 * id, work spec and tags, rejecting on API 23 and later a device-idle constraint combined with
 * backoff criteria or foreground running.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(final OneTimeWorkRequestBuilder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class OneTimeWorkRequestBuilder extends Builder {

        public OneTimeWorkRequestBuilder(
                @NonNull final Class<? extends ListenableWorker> workerClass,
                long intervalDuration,
                @NonNull final TimeUnit timeUnit) {
            super(workerClass);
            // Example: 15 with TimeUnit.MINUTES stores 900000 ms.
            workSpec.setIntervalMillis(timeUnit.toMillis(intervalDuration));
        }

        @NonNull
        @Override
        public Builder self() {
            // Returns this same builder so chained calls keep the concrete builder.
            thisBuilder();
            return this;
        }

        @NonNull
        @Override
        public OneTimeWorkRequest buildInternal() {
            // Both checks apply only from API 23 (M) onward and only when the constraints require
            // device idle; each failure throws IllegalArgumentException before any request exists.
            if (backoffCriteriaSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && workSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException(
                        "Cannot set backoff criteria on an idle mode job");
            }
            if (workSpec.runInForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && workSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException(
                        "Cannot run in foreground with an idle mode constraint");
            }
            return new OneTimeWorkRequest(this);
        }

        @NonNull
        public OneTimeWorkRequestBuilder thisBuilder() {
            return this;
        }
    }
}
