package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * A provider of a {@link Status}.
 */
@KeepForSdk
public interface StatusProvider extends Result {
    /**
     * The status result.
     */
    @KeepForSdk
    Status getStatus();
}
