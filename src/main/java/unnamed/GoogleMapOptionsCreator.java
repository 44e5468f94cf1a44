package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Rebuilds GoogleMapOptions from a parcel of tagged fields; each field is matched by its id, so
 * the order in which fields were written does not matter.
 */
public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop; the loop below reads only up
        // to it.
        int end = ParcelReader.readObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        // Boxed Float so that a zoom preference absent from the parcel stays null.
        Float maxZoomPreference = null;
        Float minZoomPreference = null;
        LatLngBounds latLngBounds = null;
        // A flag absent from the parcel keeps -1, which is passed on unchanged and stays distinct
        // from a written 0 or 1.
        byte zOrderOnTop = -1;
        byte useViewLifecycle = -1;
        // mapType is 0 when the parcel carries no field 4.
        int mapType = 0;
        byte zoomControlsEnabled = -1;
        byte compassEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        byte scrollGesturesEnabledDuringRotateOrZoom = -1;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Id 13 has no case, so it goes to the default branch like any other unknown id.
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    zOrderOnTop = ParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    useViewLifecycle = ParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    mapType = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    cameraPosition = ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    compassEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    scrollGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    tiltGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    rotateGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    liteMode = ParcelReader.readByte(parcel, header);
                    break;
                case 14:
                    mapToolbarEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    ambientEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 16:
                    minZoomPreference = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 17:
                    maxZoomPreference = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 18:
                    latLngBounds = ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    scrollGesturesEnabledDuringRotateOrZoom = ParcelReader.readByte(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header lets fields added by newer writers pass
                    // without breaking the read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the reads stopped exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows the constructor, not the field ids; min zoom comes before max
        // here.
        return new GoogleMapOptions(zOrderOnTop, useViewLifecycle, mapType, cameraPosition, zoomControlsEnabled, compassEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled, minZoomPreference, maxZoomPreference, latLngBounds, scrollGesturesEnabledDuringRotateOrZoom);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator for typed arrays.
        return new GoogleMapOptions[i];
    }
}
