/*
 * Mutable holder of a minimum and maximum zoom, a size and an optional aspect ratio, all stored as
 * given with no range checks. The zoom and ratio getters are restricted to the library group.
 */
package unnamed;

import android.util.Rational;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ZoomRange {

    public float minZoom;

    public float maxZoom;
    public float size;

    /**
     * May be null; getAspectRatio passes that through.
     */
    @Nullable
    public Rational aspectRatio;

    public ZoomRange(float minZoom, float maxZoom, float size, @Nullable Rational aspectRatio) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.size = size;
        this.aspectRatio = aspectRatio;
    }

    public float getSize() {
        return this.size;
    }

    @Nullable
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public Rational getAspectRatio() {
        return this.aspectRatio;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public float getMinZoom() {
        return this.minZoom;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public float getMaxZoom() {
        return this.maxZoom;
    }
}
