/*
 * Holds a Boolean TaskCompletionSource and an ApiKey registration in public fields with getters;
 * both are null until assigned.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskHolder {
    public TaskCompletionSource<Boolean> completionSource;
    public ApiKey<?> registration;

    public final TaskCompletionSource<Boolean> getCompletionSource() {
        return completionSource;
    }

    public final ApiKey<?> getRegistration() {
        return registration;
    }
}
