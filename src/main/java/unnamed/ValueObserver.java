package unnamed;

/**
 * Receives a text value (ActionRunnable passes the value its holder has when it runs).
 */
public interface ValueObserver {
    void onValue(String value);
}
