package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;

/**
 * One period of location gathering from the platform location providers. Updates run from
 * requestUpdates until removeUpdates; when the providers cannot deliver (none enabled, no
 * permission), the listener set by setOnDisabledListener is told on the main thread.
 */
public class LocationSession {

    /** Receives the fixes of a session. */
    public interface LocationListener {
        void onLocation(DeviceLocation location);
    }

    /** Milliseconds between updates asked of each provider. */
    public static final int UPDATE_INTERVAL_MS = 1000;

    public final LocationSource source;
    public Runnable onDisabledListener;
    public boolean active;

    public LocationSession() {
        this(new LocationTracker(UPDATE_INTERVAL_MS, 0f));
    }

    public LocationSession(LocationSource source) {
        this.source = source;
    }

    public boolean isActive() {
        return active;
    }

    public void setOnDisabledListener(Runnable listener) {
        this.onDisabledListener = listener;
    }

    /** Hands the best last-known fix (null when there is none) to the listener once. */
    public void requestLastLocation(LocationListener listener) {
        if (!source.isSupported()) {
            notifyDisabled();
            return;
        }
        try {
            source.requestLastKnown(listener::onLocation);
        } catch (SecurityException e) {
            notifyDisabled();
        }
    }

    /** Starts continuous updates to the listener; the session is active from here on. */
    public void requestUpdates(LocationListener listener) {
        active = true;
        if (!source.isSupported() || !source.isAvailable()) {
            notifyDisabled();
            return;
        }
        try {
            source.start(listener::onLocation, new LocationSource.Options());
        } catch (SecurityException e) {
            notifyDisabled();
        }
    }

    public void removeUpdates() {
        active = false;
        if (source.isSupported()) {
            source.stop();
        }
    }

    public final void notifyDisabled() {
        final Runnable listener = onDisabledListener;
        if (listener != null) {
            MainThreadExecutor.getInstance().postTask(listener::run);
        }
    }
}
