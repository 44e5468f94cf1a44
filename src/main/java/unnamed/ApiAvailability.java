/*
 * Wraps the ServiceStatus availability helpers and turns availability error codes into recovery
 * intents. getErrorPendingIntentWithKey builds on getErrorResolutionIntent. That method picks a
 * store, wearable or app-details intent for the Google Play services package, and tags store
 * intents with a client name from buildClientName. getServicesAvailability checks against this
 * class's own sdkVersion and reports an update in progress as SERVICE_UPDATING.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.HideFirstParty;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.util.VisibleForTesting;

@KeepForSdk
@ShowFirstParty
public class ApiAvailability {
    @KeepForSdk
    public static final int sdkVersion = ServiceStatus.sdkVersion;

    @KeepForSdk
    public ApiAvailability() {
    }

    @VisibleForTesting
    public static String buildClientName(@Nullable Context context, @Nullable String trackingSource) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(sdkVersion);
        sb.append("-");
        if (!TextUtils.isEmpty(trackingSource)) {
            sb.append(trackingSource);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            try {
                // A package that cannot be found leaves the version segment empty rather than
                // failing the call.
                sb.append(PackageManagerHolder.getWrapper(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return sb.toString();
    }

    @Nullable
    @KeepForSdk
    @ShowFirstParty
    public Intent getErrorResolutionIntent(Context context, int errorCode, @Nullable String trackingSource) {
        // Missing or outdated services lead to an install or update intent, and disabled services
        // to the package's details screen. Every other code gives null, so no pending intent is
        // made for it.
        if (errorCode != ConnectionResult.SERVICE_MISSING && errorCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (errorCode != ConnectionResult.SERVICE_DISABLED) {
                return null;
            }
            return IntentFactory.createDetailsIntent("com.google.android.gms");
        } else if (context != null && DeviceUtils.isWearable(context)) {
            return IntentFactory.createWearableIntent();
        } else {
            return IntentFactory.createStoreIntent("com.google.android.gms", buildClientName(context, trackingSource));
        }
    }

    @Nullable
    @KeepForSdk
    public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode) {
        // Same as the keyed variant but with no tracking source, so the store intent's client name
        // has an empty source segment.
        return getErrorPendingIntentWithKey(context, errorCode, requestCode, null);
    }

    @Nullable
    @KeepForSdk
    @ShowFirstParty
    public PendingIntent getErrorPendingIntentWithKey(Context context, int errorCode, int requestCode, @Nullable String trackingSource) {
        Intent errorResolutionIntent = getErrorResolutionIntent(context, errorCode, trackingSource);
        if (errorResolutionIntent == null) {
            return null;
        }
        // With FLAG_UPDATE_CURRENT a matching existing PendingIntent
        // gets the new extras. requestCode tells pending intents apart.
        return PendingIntent.getActivity(context, requestCode, errorResolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @KeepForSdk
    public String getErrorString(int errorCode) {
        return ServiceStatus.getErrorString(errorCode);
    }

    @KeepForSdk
    @HideFirstParty
    public int getServicesAvailability(Context context) {
        // Uses this class's sdkVersion as the minimum required version.
        return getAvailabilityCode(context, sdkVersion);
    }

    @KeepForSdk
    public int getAvailabilityCode(Context context, int minVersion) {
        int availability = ServiceStatus.checkAvailability(context, minVersion);
        // 18: the services are being updated
        if (ServiceStatus.isUpdating(context, availability)) {
            return ConnectionResult.SERVICE_UPDATING;
        }
        return availability;
    }

    @KeepForSdk
    public boolean isPackageAvailable(Context context, String packageName) {
        return ServiceStatus.isPackageAvailable(context, packageName);
    }

    @KeepForSdk
    public boolean isUserRecoverableError(int errorCode) {
        return ServiceStatus.isUserRecoverableError(errorCode);
    }
}
