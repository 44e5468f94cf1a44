package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Legacy-level cameras may pick a very low frame rate for auto exposure unless a target range is
 * set. This module holds the range to set: the reported range with the highest upper bound not
 * above 30 fps, and of those the one with the lowest lower bound.
 */
public final class CameraCharacteristicsHandler implements Module {

    @Nullable
    public final Range<Integer> fpsRange;

    public CameraCharacteristicsHandler(@NonNull CameraCharacteristicsCache characteristics) {
        Range<Integer>[] availableFpsRanges =
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        fpsRange = pickSuitableFpsRange(availableFpsRanges);
    }

    /** Applies to cameras whose hardware level is LEGACY. */
    public static boolean isApplicable(@NonNull CameraCharacteristicsCache characteristics) {
        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    /** The range to set as the auto exposure target, or null when the camera reports none. */
    @Nullable
    public Range<Integer> getFpsRange() {
        return fpsRange;
    }

    @Nullable
    public static Range<Integer> pickSuitableFpsRange(@Nullable Range<Integer>[] availableFpsRanges) {
        if (availableFpsRanges == null || availableFpsRanges.length == 0) {
            return null;
        }
        Range<Integer> pickedRange = null;
        for (Range<Integer> fpsRange : availableFpsRanges) {
            Range<Integer> range = getCorrectedFpsRange(fpsRange);
            if (range.getUpper() > 30) {
                continue;
            }
            if (pickedRange == null
                    || range.getUpper() > pickedRange.getUpper()
                    || (range.getUpper().equals(pickedRange.getUpper())
                            && range.getLower() < pickedRange.getLower())) {
                pickedRange = range;
            }
        }
        return pickedRange;
    }

    /**
     * Some legacy cameras report their ranges in frames per 1000 seconds; those are scaled down
     * to frames per second.
     */
    @NonNull
    public static Range<Integer> getCorrectedFpsRange(@NonNull Range<Integer> fpsRange) {
        int newUpper = fpsRange.getUpper();
        int newLower = fpsRange.getLower();
        if (fpsRange.getUpper() >= 1000) {
            newUpper = fpsRange.getUpper() / 1000;
        }
        if (fpsRange.getLower() >= 1000) {
            newLower = fpsRange.getLower() / 1000;
        }
        return new Range<>(newLower, newUpper);
    }
}
