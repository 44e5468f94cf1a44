/*
 * Rebuilds a LocationRequest from a parcel written as a sequence of field headers that
 * ParcelHelper reads. Each field falls back to a default when it is absent, and unknown ids are
 * skipped. The request is then built through LocationRequest's public setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LocationRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's data stops; the loop reads headers until
        // it reaches that position.
        int end = ParcelHelper.validateObjectHeader(parcel);
        // These defaults are in milliseconds, as LocationRequest takes them, so 3600000 is one
        // hour and 600000 is ten minutes.
        long interval = 3600000;
        long fastestInterval = 600000;
        // Long.MAX_VALUE marks an expiration that was never set, which the check after the loop
        // relies on.
        long expirationTime = Long.MAX_VALUE;
        long maxWaitTime = 0;
        int priority = 102;
        boolean fastestIntervalExplicit = false;
        int numUpdates = Integer.MAX_VALUE;
        float smallestDisplacement = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            // The field id in each header picks the target; for example, a header with id 2
            // replaces the one-hour default interval.
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    priority = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    interval = ParcelHelper.readLong(parcel, header);
                    break;
                case 3:
                    fastestInterval = ParcelHelper.readLong(parcel, header);
                    break;
                case 4:
                    fastestIntervalExplicit = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 5:
                    expirationTime = ParcelHelper.readLong(parcel, header);
                    break;
                case 6:
                    numUpdates = ParcelHelper.readInt(parcel, header);
                    break;
                case 7:
                    smallestDisplacement = ParcelHelper.readFloat(parcel, header);
                    break;
                case 8:
                    maxWaitTime = ParcelHelper.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than failing the read, so a parcel with extra
                    // fields still parses.
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after the loop, so the read position is checked against end before the object is
        // built.
        ParcelHelper.ensureAtEnd(parcel, end);
        // Built through the public setters; the fastest interval only when field 4 says it was set
        // explicitly (otherwise it stays derived from the interval), the expiration only when set.
        LocationRequest request = LocationRequest.create().setPriority(priority).setInterval(interval).setNumUpdates(numUpdates).setSmallestDisplacement(smallestDisplacement).setMaxWaitTime(maxWaitTime);
        if (fastestIntervalExplicit) {
            request.setFastestInterval(fastestInterval);
        }
        if (expirationTime != Long.MAX_VALUE) {
            request.setExpirationTime(expirationTime);
        }
        return request;
    }
}
