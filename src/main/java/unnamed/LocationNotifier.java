/*
 * Notifier that captures a single Location and hands it to each LocationChangeListener it is
 * invoked for.
 */
package unnamed;

import android.location.Location;

public final class LocationNotifier implements ListenerHolder.Notifier< LocationChangeListener > {

    public final Location location;

    /**
     * The context argument is not stored; only the location is kept.
     */
    public LocationNotifier(LocationContext context, Location location) {
        this.location = location;
    }

    @Override
    public final void onNotify( LocationChangeListener listener) {
        listener.onLocationChanged(location);
    }

    /**
     * Failures are ignored, with no retry and no logging.
     */
    @Override
    public final void onFailure() {

    }
}
