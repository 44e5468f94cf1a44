package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * The suppressed exceptions of each primary throwable, kept beside it: an entry goes away with
 * its throwable (weak keys; Throwable compares by identity).
 */
public final class SuppressedExceptionStore {
    private final Map<Throwable, List<Throwable>> suppressed = Collections.synchronizedMap(new WeakHashMap<>());

    /** The list of the throwable's suppressed exceptions, made empty on first use. */
    public List<Throwable> getOrCreate(Throwable primary) {
        synchronized (this.suppressed) {
            List<Throwable> list = this.suppressed.get(primary);
            if (list == null) {
                list = new Vector<>(2);
                this.suppressed.put(primary, list);
            }
            return list;
        }
    }
}
