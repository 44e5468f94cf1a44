/*
 * Holds a crop rectangle, a rotation in degrees and a target rotation, and implements equality,
 * hashing and toString over those three values so instances can be compared by content.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Immutable crop rect and rotation values of a buffer transformation.
 */
public final class TransformationInfo extends SurfaceRequest.TransformationInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;

    public TransformationInfo(Rect cropRect, int rotationDegrees, int targetRotation) {
        // Only cropRect is checked, because equals and hashCode dereference it; the two int values
        // accept any number.
        if (cropRect == null) {
            throw new NullPointerException("Null cropRect");
        }
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }

    @Override
    @NonNull
    public Rect getCropRect() {
        return cropRect;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int getTargetRotation() {
        return targetRotation;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the base type's accessors, so an instance equals any other implementation
        // holding the same three values.
        if (o instanceof SurfaceRequest.TransformationInfo) {
            SurfaceRequest.TransformationInfo other = (SurfaceRequest.TransformationInfo) o;
            return cropRect.equals(other.getCropRect()) && rotationDegrees == other.getRotationDegrees() && targetRotation == other.getTargetRotation();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs in a field and multiplies by 1000003, wrapping on int overflow; for
        // example a cropRect hash of 1000003 with rotations 90 and 0 gives ((0 * 1000003) ^ 90) *
        // 1000003 ^ 0 = 90000270.
        return ((cropRect.hashCode() ^ 1000003) * 1000003 ^ rotationDegrees) * 1000003 ^ targetRotation;
    }

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees
                + ", targetRotation=" + targetRotation + "}";
    }
}
