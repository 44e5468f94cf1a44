package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Permissions that were asked for and are not granted yet: added when a request is under way or a
 * result denied them, removed when a result grants them.
 */
public class PendingPermissionSet {
    private final Set<String> permissions = new HashSet<>();

    public synchronized void add(String permission) {
        permissions.add(permission);
    }

    public synchronized void remove(String permission) {
        permissions.remove(permission);
    }

    public synchronized boolean contains(String permission) {
        return permissions.contains(permission);
    }

    /**
     * A copy, so that the caller can read it while the set changes.
     */
    public synchronized Set<String> getAll() {
        return new HashSet<>(permissions);
    }
}
