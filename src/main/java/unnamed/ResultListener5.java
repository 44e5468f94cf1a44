package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ResultListener5 {

    /**
     * Single callback method. Arguments are passed through as declared.
     */
    void onResult(LifecycleOwner source, rn.a event, boolean f, ao result);
}
