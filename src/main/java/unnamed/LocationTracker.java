/*
 * Supplies device locations from the Android LocationManager. start() registers one shared
 * listener with every non-passive provider, and each fix is converted to a DeviceLocation and
 * forwarded to the current update callback until stop() clears it. requestLastKnown() instead
 * polls each provider's last fix and merges the results through the comparator. Availability needs
 * the GPS or network provider enabled according to LocationProbe, while support only needs the
 * system location service.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.quanorix.commoncore.common.entities.DeviceLocation;

public class LocationTracker implements LocationSource {
    public LocationComparator locationComparator = new LocationComparator();

    public LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The callback can be null after stop() has cleared it, so fixes delivered then are
            // dropped.
            if (LocationTracker.this.callback != null) {
                LocationTracker.this.callback.onUpdate(LocationTracker.this.toDeviceLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public int minTime;

    public LocationCallbacks.UpdateCallback callback;

    public float minDistance;

    public LocationTracker(int minTime, float minDistance) {
        this.minTime = minTime;
        this.minDistance = minDistance;
    }

    @Override
    public boolean isAvailable() {
        LocationProbe probe = ServiceLocator2.getModule(LocationProbe.class);
        return probe.isGpsProviderEnabled() || probe.isNetworkProviderEnabled();
    }

    @Override
    public boolean isSupported() {
        return getLocationManager() != null;
    }

    @Override
    public void start(LocationCallbacks.UpdateCallback callback, LocationSource.Options options) {
        // stop() runs first, so a restart drops the earlier callback and the earlier listener
        // registration before registering again.
        stop();
        this.callback = callback;
        LocationManager manager = getLocationManager();
        // getProviders(false) also lists disabled providers, so updates are requested from those
        // too.
        for (String provider : manager.getProviders(false)) {
            if (!provider.equals("passive")) {
                manager.requestLocationUpdates(provider, this.minTime, this.minDistance, this.listener);
            }
        }
    }

    @Override
    public void stop() {
        this.callback = null;
        getLocationManager().removeUpdates(this.listener);
    }

    @Override
    public void requestLastKnown(LocationCallbacks.LastKnownCallback callback) {
        DeviceLocation best = null;
        LocationManager manager = getLocationManager();
        for (String provider : manager.getProviders(false)) {
            Location lastKnownLocation = manager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                // merge receives null for the first fix found. If no provider has a last location,
                // best stays null and the callback receives null.
                best = this.locationComparator.merge(best, toDeviceLocation(lastKnownLocation));
            }
        }
        callback.onLastKnown(best);
    }

    public final DeviceLocation toDeviceLocation(Location location) {
        // A null Location yields DeviceLocation.EMPTY rather than null.
        DeviceLocation deviceLocation = DeviceLocation.EMPTY;
        if (location != null) {
            deviceLocation = new DeviceLocation(location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(), location.getProvider(), location.getTime());
            if (ServiceLocator2.getModule(LocationProbe.class).isLocationMocked(location)) {
                deviceLocation.addFlag(DeviceLocation.Flags.MOCKED);
            }
        }
        return deviceLocation;
    }

    public final LocationManager getLocationManager() {
        // Looked up on every call. isSupported() treats a null result as no support, and start,
        // stop and requestLastKnown dereference it directly, so they rely on isSupported()
        // holding.
        return (LocationManager) ServiceLocator2.getContext().getSystemService("location");
    }
}
