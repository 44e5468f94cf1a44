package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether Google Play services are installed, enabled and recent enough on the device.
 */
public class PlayServicesCheck {

    public static boolean isAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ServiceLocator2.getContext()) == ConnectionResult.SUCCESS;
    }
}
