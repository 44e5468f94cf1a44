package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Extend this adapter to get direct access to the location callbacks and react to
 * them accordingly.
 */
public class LocationCallbackAdapter {
    /**
     * Called when an availability of a device's location abilities change
     */
    public void onLocationAvailability(LocationAvailability availability) {

    }

    /**
     * Called when a new location information is available
     */
    public void onLocationResult(LocationResult result) {

    }
}
