package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps all locations during period of time. When getLocation() is called the best location is chosen from all collected.
 */
public class LocationTracker2 {
    /**
     * Used by pickLatest to choose between candidates and by markOutlier to measure the distance
     * between two locations.
     */
    public LocationComparator comparator;
    /**
     * removeOldLocations replaces this list with a new one rather than changing it in place.
     */
    public List<DeviceLocation> locations = new LinkedList<>();
    public DeviceLocation cachedLocation;
    // Collected locations have to be later than this time.
    public long lastUpdateTime;

    public LocationTracker2(LocationComparator comparator) {
        this.comparator = comparator;
    }

    /**
     * Adds new location value to be considered in computing of the returned location.
     *
     * @param location Location candidate.
     */
    public void addLocation(DeviceLocation location) {
        // Null or invalid locations are dropped. Any accepted location clears the cache, so the
        // next getLocation() picks again.
        if (location != null && location.isValid()) {
            locations.add(location);
            cachedLocation = null;
        }
    }

    /**
     * The result is cached until the next accepted addLocation or reset. It is
     * DeviceLocation.EMPTY when no location is later than lastUpdateTime.
     */
    public DeviceLocation getLocation() {
        if (cachedLocation == null)
            cachedLocation = pickBestLocation();
        return cachedLocation;
    }

    public void reset() {
        cachedLocation = null;
        // Moving the window start to now means pickLatest only considers locations collected after
        // this reset.
        lastUpdateTime = Clock.now();
        removeOldLocations();
    }

    public final void removeOldLocations() {
        // 3600000 ms is one hour. Older entries are kept while they are within that hour, so
        // markOutlier can still compare against them.
        long oneHourAgo = lastUpdateTime - 3600000l;
        List<DeviceLocation> newCoordinates = new LinkedList<>();
        for (DeviceLocation location : locations) {
            if (location.getTime() > oneHourAgo) // only locations within last hour are considered
                newCoordinates.add(location);
        }
        locations = newCoordinates;
    }

    /**
     * Each pass takes the best location not yet rejected. If markOutlier rejects it, the search
     * repeats with that candidate excluded.
     */
    public final DeviceLocation pickBestLocation() {
        DeviceLocation bestLocation;
        List<DeviceLocation> outliers = new LinkedList<>();
        while (true) {
            bestLocation = pickLatest(outliers);
            if (markOutlier(bestLocation, outliers)) // repeating search in situation location is invalidated
                continue;
            break;
        }
        return bestLocation;
    }

    /**
     * Like getLocation(), but falls back to the best collected location, outliers included, when no location has been picked.
     */
    public DeviceLocation getLocationOrLatest() {
        // Uses the cache, so a rejected location from an earlier pick stays excluded here unless
        // the result is null or EMPTY.
        DeviceLocation result = getLocation();
        if (result == null || DeviceLocation.EMPTY.equals(result))
            result = pickLatest(Collections.emptyList());
        return result;
    }

    public final DeviceLocation pickLatest(List<DeviceLocation> outliers) {
        DeviceLocation latest = DeviceLocation.EMPTY;
        for (DeviceLocation location : locations) {
            // The comparison is strict, so a location stamped exactly at lastUpdateTime is never
            // picked.
            if (location.getTime() > lastUpdateTime && !outliers.contains(location))
                latest = comparator.pickBetter(latest, location);
        }
        return latest;
    }

    /**
     * Rejects the candidate if any non-outlier location within 10 minutes of it, before or after,
     * is more than 30000.0 apart by comparator.distance. Entries older than lastUpdateTime count
     * too.
     */
    public final boolean markOutlier(DeviceLocation candidate, List<DeviceLocation> outliers) {
        final long maxTimeRange = 10 * 60 * 1000; // 10 minutes
        for (DeviceLocation d : locations) {
            if (outliers.contains(d)) // already marked as outlier
                continue;
            long diff = Math.abs(d.getTime() - candidate.getTime());
            // consider for distance computation only those values which are within 10 minutes range.
            if (diff <= maxTimeRange && comparator.distance(d, candidate) > 30000.0) {
                // candidate is outlier
                outliers.add(candidate);
                // The flag stays on the shared DeviceLocation object, even after this outliers
                // list is discarded.
                candidate.addFlag(DeviceLocation.Flags.BLACKLISTED);
                return true;
            }
        }
        return false;
    }
}
