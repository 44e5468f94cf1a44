package unnamed;

/**
 * The service that components ask for the current wall-clock time, in milliseconds since the epoch.
 * Callers look it up as a feature, a module and a manager, so it is all three; as a manager
 * (AlarmScheduler's getRouter) it is the handler ModuleInitializer2 registers.
 */
public class TimeProvider implements ComponentEventRouter, ServiceProvider, BaseCallback, Registrable {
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
