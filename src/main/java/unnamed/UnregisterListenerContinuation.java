/*
 * Task continuation that throws a ServiceStatusException when the completed task's Boolean result
 * is false, and returns null when it is true.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class UnregisterListenerContinuation implements Continuation {
    @Override
    public final Object then(@NonNull Task completedTask) throws Exception {
        if (!(Boolean) completedTask.getResult()) {
            throw new ServiceStatusException(new Status(13, "listener already unregistered"));
        }
        return null;
    }
}
