package unnamed;

import android.location.Location;

/**
 * Binder side of a location listener registration: each location that arrives over the binder is
 * handed to the listener in the holder, on the holder's looper, through a LocationNotifier.
 */
public final class LocationContext extends LocationListenerStub {
    public final ListenerHolder<LocationChangeListener> listenerHolder;

    public LocationContext(ListenerHolder<LocationChangeListener> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.listenerHolder.enqueueNotification(new LocationNotifier(this, location));
    }
}
