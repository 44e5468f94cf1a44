package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocationSettingsStates from the ids its writeToParcel writes: 1 to 3 the usable flags
 * (GPS, network, BLE) and 4 to 6 the present flags. Unknown ids are skipped; absent flags stay
 * false.
 */
public final class LocationSettingsStatesCreator implements Parcelable.Creator<LocationSettingsStates> {
    @Override
    public final LocationSettingsStates createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        boolean gpsUsable = false;
        boolean networkLocationUsable = false;
        boolean bleUsable = false;
        boolean gpsPresent = false;
        boolean networkLocationPresent = false;
        boolean blePresent = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    gpsUsable = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 2:
                    networkLocationUsable = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 3:
                    bleUsable = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 4:
                    gpsPresent = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 5:
                    networkLocationPresent = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 6:
                    blePresent = ParcelHelper.readBoolean(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
    }

    @Override
    public final LocationSettingsStates[] newArray(int size) {
        return new LocationSettingsStates[size];
    }
}
