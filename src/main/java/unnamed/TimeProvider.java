package unnamed;

/**
 * The service that components ask for the current wall-clock time, in milliseconds since the epoch.
 * Callers look it up as a feature, a module and a manager, so it is all three.
 */
public class TimeProvider implements ComponentEventRouter, ServiceProvider, BaseCallback {
    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return TimeProvider.class;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public long getTime() {
        return now();
    }

    public long getTimeMillis() {
        return now();
    }

    public long getCurrentTime() {
        return now();
    }
}
