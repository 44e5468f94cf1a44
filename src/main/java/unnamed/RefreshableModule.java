package unnamed;

/**
 klass obnovleniya dannih
 */

public interface RefreshableModule extends BaseCallback {
    /**
     * Reloads the data behind this callback.
     */
    void refresh();
}
