package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * RestrictTo limits this to the library group; it is not meant for callers outside it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ServiceComponent implements ComponentContract {

    public ServiceComponent(@NonNull ComponentLifecycle lifecycle, @NonNull TaskExecutor taskExecutor) {
    }

}
