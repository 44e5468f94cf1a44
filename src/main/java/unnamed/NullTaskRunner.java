package unnamed;

import androidx.annotation.NonNull;

public final class NullTaskRunner implements pk5 {
    public NullTaskRunner(m26 owner) {

    }

    @Override
    public final Object a(@NonNull wk5 task) throws Exception {
        return null;
    }
}
