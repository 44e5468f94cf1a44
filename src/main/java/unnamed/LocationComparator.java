package unnamed;

import android.location.Location;

import com.quanorix.commoncore.common.entities.DeviceLocation;

/**
 * Compares location fixes: which of two is better, how far apart they are, and whether a new fix
 * differs enough from an earlier one to be reported again.
 */
public class LocationComparator {
    /** A fix this much newer than the other wins whatever its accuracy. */
    public static final long SIGNIFICANTLY_NEWER_MS = 2 * 60 * 1000;

    /** Distance in metres between the two fixes. */
    public double distance(DeviceLocation a, DeviceLocation b) {
        float[] results = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), results);
        return results[0];
    }

    /**
     * Returns the better of the two fixes. A missing or empty current fix always loses; a much
     * newer fix wins, a much older one loses; otherwise the smaller accuracy radius wins, and on a
     * tie the newer fix.
     */
    public DeviceLocation pickBetter(DeviceLocation current, DeviceLocation candidate) {
        if (candidate == null || candidate.isEmpty()) {
            return current;
        }
        if (current == null || current.isEmpty()) {
            return candidate;
        }
        long timeDelta = candidate.getTime() - current.getTime();
        if (timeDelta > SIGNIFICANTLY_NEWER_MS) {
            return candidate;
        }
        if (timeDelta < -SIGNIFICANTLY_NEWER_MS) {
            return current;
        }
        double accuracyDelta = candidate.getAccuracyRadius() - current.getAccuracyRadius();
        if (accuracyDelta < 0 || (accuracyDelta == 0 && timeDelta > 0)) {
            return candidate;
        }
        return current;
    }

    /** Merges a new last-known fix into the best one found so far (which may be null). */
    public DeviceLocation merge(DeviceLocation best, DeviceLocation location) {
        return pickBetter(best, location);
    }

    /**
     * A new fix is worth reporting again when it is more accurate than the last one, or when it lies
     * outside the circles of uncertainty of both fixes.
     */
    public boolean isSignificantChange(DeviceLocation last, DeviceLocation location) {
        if (location.getAccuracyRadius() < last.getAccuracyRadius()) {
            return true;
        }
        return distance(last, location) > last.getAccuracyRadius() + location.getAccuracyRadius();
    }
}
