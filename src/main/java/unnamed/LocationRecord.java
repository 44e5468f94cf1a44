package unnamed;

/**
 * A position fix: when it was taken, where, and the radius in metres around the point that the
 * device is within. DeviceLocation adds the provider, request type and flags.
 */
public class LocationRecord {
    private final long time;
    private final double latitude;
    private final double longitude;
    private final double accuracyRadius;

    public LocationRecord(long time, double latitude, double longitude, double accuracyRadius) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracyRadius = accuracyRadius;
    }

    public long getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracyRadius() {
        return accuracyRadius;
    }

    /** The accuracy that SMS and flare replies give: the radius of the fix. */
    public double getAccuracy() {
        return accuracyRadius;
    }

    /** A fix is valid when it has a time and its coordinates lie within the ranges of the globe. */
    public boolean isValid() {
        return time > 0 && latitude >= -90d && latitude <= 90d && longitude >= -180d && longitude <= 180d;
    }

    @Override
    public String toString() {
        return StringUtils2.formatWith(false, "lat:%s lon:%s accuracy:%s time:%s", latitude, longitude, accuracyRadius, time);
    }
}
