/*
 * Adapts a Play services Task continuation to a TaskExecutor. When the task completes, then passes
 * the stored delegate and the task to TaskExecutor.execute and returns its result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ContinuationAdapter implements Continuation {

    public final TaskExecutor delegate;

    public ContinuationAdapter(TaskExecutor delegate) {
        this.delegate = delegate;
    }

    public static Continuation create(TaskExecutor delegate) {
        return new ContinuationAdapter(delegate);
    }

    @Override
    public Object then(Task task) {
        return TaskExecutor.execute(delegate, task);
    }
}
