package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * A listener that is told when a task completes, and that can be cancelled so that later
 * completions reach nothing.
 */
public interface Task3<TResult> {
    void onComplete(@NonNull Task<TResult> task);

    void cancel();
}
