package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Typed as LocationRequest so the array matches the objects createFromParcel returns.
        return new LocationRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops in the parcel; fields are read until that
        // position.
        int end = ParcelHelper.validateObjectHeader(parcel);
        // These initial values stay in effect for any field id that is missing from the parcel.
        long j = 3600000;
        long j2 = 600000;
        long j3 = Long.MAX_VALUE;
        long j4 = 0;
        int i = 102;
        boolean z = false;
        int i2 = Integer.MAX_VALUE;
        float f = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    i = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    j = ParcelHelper.readLong(parcel, header);
                    break;
                case 3:
                    j2 = ParcelHelper.readLong(parcel, header);
                    break;
                case 4:
                    z = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 5:
                    j3 = ParcelHelper.readLong(parcel, header);
                    break;
                case 6:
                    i2 = ParcelHelper.readInt(parcel, header);
                    break;
                case 7:
                    f = ParcelHelper.readFloat(parcel, header);
                    break;
                case 8:
                    j4 = ParcelHelper.readLong(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so a parcel carrying extra fields can still
                    // be read.
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        // Built through the public setters; the fastest interval only when field 4 says it was set
        // explicitly (otherwise it stays derived from the interval), the expiration only when set.
        LocationRequest request = LocationRequest.create().setPriority(i).setInterval(j).setNumUpdates(i2).setSmallestDisplacement(f).setMaxWaitTime(j4);
        if (z) {
            request.setFastestInterval(j2);
        }
        if (j3 != Long.MAX_VALUE) {
            request.setExpirationTime(j3);
        }
        return request;
    }
}
