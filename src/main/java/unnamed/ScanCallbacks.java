package unnamed;

/**
 * A background task that is run with a parameter (the request it works on) and that may be
 * cancelled while it runs.
 */
public interface ScanCallbacks {
    void runInBackground(Object param);

    void cancel();
}
