package unnamed;

import com.google.android.gms.tasks.Task;

public final class VoidInputAdapter implements vk5 {
    public final h46 source;

    public VoidInputAdapter(h46 source) {
        this.source = source;
    }

    public static vk5 create(h46 source) {
        return new VoidInputAdapter(source);
    }

    @Override
    public Task a(Object obj) throws Exception {
        // The cast fails for any non-null argument that is not a Void, so callers pass null.
        return h46.n(this.source, (Void) obj);
    }
}
