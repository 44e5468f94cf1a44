/*
 * Turns a Play services Status into an exception. A status that carries a resolution becomes
 * ResolutionRequiredException, so callers can catch that case on its own, and any other status
 * becomes the base ServiceStatusException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public class ApiResultFactory {

    /**
     * Creates the appropriate {@link ServiceStatusException} for the provided {@link Status status}.
     */
    @NonNull
    @KeepForSdk
    public static ServiceStatusException fromStatus(@NonNull Status status) {
        if (status.hasResolution()) {
            return new ResolutionRequiredException(status);
        } else {
            return new ServiceStatusException(status);
        }
    }
}
