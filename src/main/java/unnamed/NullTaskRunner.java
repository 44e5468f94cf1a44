package unnamed;

import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

public final class NullTaskRunner implements pk5 {
    public NullTaskRunner(m26 owner) {

    }

    @Override
    public final Object a(@NonNull Task task) throws Exception {
        return null;
    }
}
