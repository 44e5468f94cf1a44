package com.quanorix.commoncore.common.entities;

import com.quanorix.framework.proguard.NotObfuscable;

import java.util.EnumSet;

import unnamed.LocationRecord;
import unnamed.LocationRequestParams;
import unnamed.StringUtils2;

/**
 * <p/>
 * Data container capturing a single geographic location reading, extending the base
 * {@link LocationRecord} with accuracy, provider, and classification metadata.
 * <p/>
 * <ul>
 *     <li>Wraps raw coordinate data from location providers with additional context fields</li>
 *     <li>Provides query methods to validate location freshness and accuracy thresholds</li>
 *     <li>Distinguishes a shared {@code EMPTY} sentinel instance used as a default or unknown value</li>
 *     <li>Supports flag annotations for location integrity conditions such as blacklisting or mocking</li>
 * </ul>
 */
public class DeviceLocation extends LocationRecord {

    @NotObfuscable
    public enum Flags {BLACKLISTED, MOCKED}

    /**
     * isEmpty() compares by value, so any reading equal field by field to this one counts as
     * empty, not only this shared instance.
     */
    public final static DeviceLocation EMPTY = new DeviceLocation(0d, 0d, 0d, 0d, "", 0l);
    public final double accuracy;
    public final String provider;
    public final LocationRequestParams type;
    /**
     * Only the reference is final. The set changes through addFlag(), and equals() does not
     * compare it.
     */
    public final EnumSet<Flags> flags = EnumSet.noneOf(Flags.class);

    public DeviceLocation(double latitude, double longitude, double accuracy, double altitude, String provider, long time) {
        this(LocationRequestParams.ZERO, latitude, longitude, accuracy, altitude, provider, time);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DeviceLocation) {
            final DeviceLocation deviceLocation = (DeviceLocation) o;
            // The request type and the flags are left out, so two readings that differ only in
            // those are equal.
            return (deviceLocation.getLatitude() == getLatitude()) && (deviceLocation.getLongitude() == getLongitude())
                    && (deviceLocation.accuracy == accuracy)
                    && (deviceLocation.getAccuracyRadius() == getAccuracyRadius())
                    && StringUtils2.safeEquals(deviceLocation.provider, provider)
                    && (deviceLocation.getTime() == getTime());
        }
        return false;
    }

    public DeviceLocation(LocationRequestParams type, double latitude, double longitude, double accuracy, double altitude, String provider, long time) {
        super(time, latitude, longitude, altitude);
        this.type = type;
        this.accuracy = accuracy;
        this.provider = provider;
    }

    public LocationRequestParams getType() {
        return type;
    }

    public boolean isAccuracyWithin(int accuracyMeters) {
        // An empty reading always fails, whatever its radius.
        return !isEmpty() && getAccuracyRadius() <= accuracyMeters;
    }

    public boolean isRecentWithin(long maxOldInMilis) {
        final long currentTime = System.currentTimeMillis();
        // Math.abs lets a timestamp ahead of the clock pass too. For example, with a 5000 ms
        // limit, a reading 3000 ms in the future still counts as recent.
        return !isEmpty() && Math.abs(currentTime - getTime()) <= maxOldInMilis;
    }

    public boolean isEmpty() {
        return EMPTY.equals(this);
    }

    public void addFlag(Flags flag) {
        flags.add(flag);
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "Empty";
        }
        return super.toString() + StringUtils2.formatWith(false, " provider:%s flags:%s", provider, flags);
    }
}
