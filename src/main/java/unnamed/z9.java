package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface z9 {

    /**
     * Declared non-null and restricted to use within the library group.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    sd a();

    long b();

    int c();
}
