package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

/**
 * A provider of a {@link Status}.
 */
@KeepForSdk
public interface StatusProvider {
    /**
     * The status result.
     */
    @KeepForSdk
    Status getStatus();
}
