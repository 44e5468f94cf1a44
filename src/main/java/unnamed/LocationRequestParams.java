/*
 * Value holder for the accuracy, update interval and fastest interval of a location request, with
 * four preset instances.
 */
package unnamed;

public class LocationRequestParams {
    public static final LocationRequestParams ZERO = new LocationRequestParams(0, 0, 0);

    public static final LocationRequestParams HIGH_ACCURACY = new LocationRequestParams(Integer.MAX_VALUE, 15000);

    public static final LocationRequestParams LOW_POWER = new LocationRequestParams(15, 600000);

    public static final LocationRequestParams PASSIVE = new LocationRequestParams(Integer.MAX_VALUE, 240000);

    public int accuracy;
    public long interval;
    public long fastestInterval;

    /**
     * The two-argument form fixes fastestInterval at 5000, so every preset except ZERO gets that
     * value.
     */
    public LocationRequestParams(int accuracy, long interval) {
        this(accuracy, interval, 5000);
    }

    public LocationRequestParams(int accuracy, long interval, long fastestInterval) {
        this.accuracy = accuracy;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
    }

    public long getInterval() {
        return interval;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    @Override
    public String toString() {
        // The interval is shown in whole seconds; for example, LOW_POWER prints MinAccuracy:15
        // MaxTime:600.
        return StringUtils2.formatWith(false, "MinAccuracy:%d MaxTime:%d", accuracy, interval/1000 );
    }
}
