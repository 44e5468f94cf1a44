/*
 * Continuation that ignores the finished task and its owner argument and always yields null.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

public final class NullTaskRunner implements Continuation {
    public NullTaskRunner(m26 owner) {

    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        return null;
    }
}
