package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.beginObjectHeader(parcel);
        float zoom = 0.0f;
        LatLng latLng = null;
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(readHeader)) {
                case 2:
                    latLng = ParcelHelper.readParcelable(parcel, readHeader, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = ParcelHelper.readFloat(parcel, readHeader);
                    break;
                case 4:
                    tilt = ParcelHelper.readFloat(parcel, readHeader);
                    break;
                case 5:
                    bearing = ParcelHelper.readFloat(parcel, readHeader);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelHelper.finishObjectHeader(parcel, validateObjectHeader);
        return new CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
