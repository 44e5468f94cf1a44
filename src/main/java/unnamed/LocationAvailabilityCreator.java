/*
 * Rebuilds LocationAvailability objects from a Parcel written as tagged fields. createFromParcel
 * reads field headers until the end offset taken from the object header. It stores each known
 * field id in a local and skips unknown ids. It then checks that reading stopped at that end and
 * passes the values to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        // Defaults apply when a field is absent: 1000 for field 4, 1 for fields 1 and 2, 0 for
        // field 3, and null statuses.
        int i = 1000;
        int i2 = 1;
        long j = 0;
        LocationStatus[] statuses = null;
        int i3 = 1;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    i2 = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    i3 = ParcelHelper.readInt(parcel, header);
                    break;
                case 3:
                    j = ParcelHelper.readLong(parcel, header);
                    break;
                case 4:
                    i = ParcelHelper.readInt(parcel, header);
                    break;
                case 5:
                    statuses = ParcelHelper.createTypedArray(parcel, header, LocationStatus.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel with extra fields still be read.
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the read position matches the declared end of the object.
        ParcelHelper.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: field 4 comes first, then 1, 2, 3 and
        // 5.
        return new LocationAvailability(i, i2, i3, j, statuses);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationAvailability[i];
    }
}
