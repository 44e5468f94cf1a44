package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.beginObjectHeader(parcel);
        ArrayList locationRequests = null;
        LocationConfiguration locationConfiguration = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(readHeader)) {
                case 1:
                    locationRequests = ParcelHelper.readTypedList(parcel, readHeader, LocationRequest.CREATOR);
                    break;
                case 2:
                    firstFlag = ParcelHelper.readBoolean(parcel, readHeader);
                    break;
                case 3:
                    secondFlag = ParcelHelper.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    locationConfiguration = ParcelHelper.readParcelable(parcel, readHeader, LocationConfiguration.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelHelper.finishObjectHeader(parcel, validateObjectHeader);
        return new LocationSettingsRequest(locationRequests, firstFlag, secondFlag, locationConfiguration);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsRequest[i];
    }
}
