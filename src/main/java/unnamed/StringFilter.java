package unnamed;

/**
 * The app-lock session: the package names unlocked for now. What add and remove do depends on the
 * session type (permanent, timed after leaving the app, until cleared).
 */
public interface StringFilter {
    /**
     * Starts a session for the name; true when that counts as a new activation.
     */
    boolean add(String name);

    /**
     * Ends (or starts ending) the session of the name; true when something changed.
     */
    boolean remove(String name);

    /**
     * Whether the name has a valid session.
     */
    boolean contains(String name);
}
