package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.impl.TagBundle;

public interface z9 {

    /**
     * Declared non-null and restricted to use within the library group.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    TagBundle a();

    long b();

    int c();
}
