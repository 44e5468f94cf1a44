package unnamed;

/**
 * Base of the application's modules and services: runs until shutdown, and shuts down on refresh,
 * which the registry calls when the application reloads. Subclasses release their own state in
 * refresh and then call super.
 */
public abstract class BaseDetector implements ComponentProvider4, Refreshable {

    public volatile boolean running = true;

    public boolean isRunning() {
        return running;
    }

    public void shutdown() {
        running = false;
    }

    @Override
    public void refresh() {
        shutdown();
    }
}
