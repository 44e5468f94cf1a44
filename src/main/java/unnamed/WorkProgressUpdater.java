/*
 * Progress updater whose static initializer formats its log tag once at class load; the
 * constructor takes a work database and a task executor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.WorkDatabase;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkProgressUpdater implements ProgressUpdater {
    static {
        // Runs once when the class loads, so the tag is formatted before any instance exists.
        Logger.formatTag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(@NonNull final WorkDatabase workDatabase,
                               @NonNull final TaskExecutor workTaskExecutor) {
    }
}
