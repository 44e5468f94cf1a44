package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * The services' availability checks as the availability helpers call them. Each one is answered by
 * the served GooglePlayServicesUtilLight (whose constructor is package-private, so it cannot be
 * the helpers' base class itself).
 */
public class ServiceStatus {
    /** The services version this client was built against. */
    public static final int sdkVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    public ServiceStatus() {
    }

    /** The constant name of a ConnectionResult code, e.g. "SERVICE_MISSING". */
    public static String getErrorString(int errorCode) {
        return GooglePlayServicesUtilLight.getErrorString(errorCode);
    }

    /** The ConnectionResult code for the services on this device against the given version. */
    public static int checkAvailability(Context context, int minVersion) {
        return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, minVersion);
    }

    /** Whether the code may only mean that the services are being installed or updated. */
    public static boolean isUpdating(Context context, int errorCode) {
        return GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, errorCode);
    }

    /** Whether the not (yet) installed package has an install session in progress. */
    public static boolean isPackageAvailable(Context context, String packageName) {
        return GoogleApiAvailabilityLight.getInstance().isUninstalledAppPossiblyUpdating(context, packageName);
    }

    /** Whether the user can resolve the code (install, update or enable the services). */
    public static boolean isUserRecoverableError(int errorCode) {
        return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
    }

    /** The services package's resources, or null when it is not installed. */
    @Nullable
    public static Resources getResources(Context context) {
        return GooglePlayServicesUtilLight.getRemoteResource(context);
    }
}
