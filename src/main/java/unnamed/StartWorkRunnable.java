/*
 * Runnable that, when run, asks the WorkManager processor to start the given work spec with its
 * runtime extras; whether the start succeeded is not passed back to the caller.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

/**
 zapuskaet rabotu
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StartWorkRunnable implements Runnable {
    public WorkManagerImpl impl;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(
            WorkManagerImpl workManagerHandle,
            String workSpecId,
            WorkerParameters.RuntimeExtras runtimeExtras) {
        impl = workManagerHandle;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        impl.getProcessor().startWork(workSpecId, runtimeExtras);
    }
}
