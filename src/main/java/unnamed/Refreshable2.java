package unnamed;

/**
 klass obnovleniya dannih
 */

public interface Refreshable2 extends BaseCallback {
    /**
     * Reloads the data behind this callback.
     */
    void refresh();
}
