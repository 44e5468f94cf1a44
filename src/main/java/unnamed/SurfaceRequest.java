package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Holder of the camera surface request's value types.
 */
public final class SurfaceRequest {
    private SurfaceRequest() {
    }

    /**
     * How a camera buffer is to be transformed for display: crop rect, rotation in degrees and
     * target rotation.
     */
    public abstract static class TransformationInfo {
        @NonNull
        public abstract Rect getCropRect();

        public abstract int getRotationDegrees();

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public abstract int getTargetRotation();
    }
}
