package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Holder of the camera surface request's value types.
 */
public final class ua {
    private ua() {
    }

    /**
     * How a camera buffer is to be transformed for display: crop rect (a), rotation in degrees (b)
     * and target rotation (c).
     */
    public abstract static class e {
        @NonNull
        public abstract Rect a();

        public abstract int b();

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public abstract int c();
    }
}
