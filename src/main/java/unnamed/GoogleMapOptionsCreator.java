/*
 * Rebuilds a GoogleMapOptions object from a parcel written in the safe-parcel field format.
 * createFromParcel reads the object header to learn where this object's data ends, then reads one
 * field header at a time, storing each known field id into a local and skipping the rest. It then
 * checks that reading stopped exactly at the end. The collected values are applied through the
 * options' builder methods, with setFlag turning the stored flag bytes into booleans or leaving
 * them unset. newArray supplies the typed array the Parcelable.Creator contract asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Consumer;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object's data; the loop reads only up to it,
        // so data that follows the object stays for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        Float maxZoomPreference = null;
        Float minZoomPreference = null;
        LatLngBounds latLngBounds = null;
        // -1 means the field never appeared in the parcel; setFlag leaves such options unset.
        byte zOrderOnTop = -1;
        byte useViewLifecycle = -1;
        // mapType has no not-set marker: if field 4 is absent it stays 0 and is still applied.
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
            int header = SafeParcelReader.readHeader(parcel);
            // Each case is a wire field id; ids without a case, such as 13 or anything above 19,
            // fall to default.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    zOrderOnTop = SafeParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    useViewLifecycle = SafeParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    mapType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    cameraPosition = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    compassEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    scrollGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    tiltGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    rotateGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    liteMode = SafeParcelReader.readByte(parcel, header);
                    break;
                case 14:
                    mapToolbarEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    ambientEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                case 16:
                    minZoomPreference = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 17:
                    maxZoomPreference = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 18:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 19:
                    scrollGesturesEnabledDuringRotateOrZoom = SafeParcelReader.readByte(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header keeps the read position aligned, so the
                    // fields after an unknown one still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the parse if the loop did not stop exactly at end, such as when the last field
        // overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Built through the public setters: mapType, camera and bounds always, the flags and zoom
        // preferences only when the parcel set them, so absent ones stay null as in the parcel.
        GoogleMapOptions options = new GoogleMapOptions().mapType(mapType).camera(cameraPosition).latLngBoundsForCameraTarget(latLngBounds);
        setFlag(zOrderOnTop, options::zOrderOnTop);
        setFlag(useViewLifecycle, options::useViewLifecycleInFragment);
        setFlag(zoomControlsEnabled, options::zoomControlsEnabled);
        setFlag(compassEnabled, options::compassEnabled);
        setFlag(scrollGesturesEnabled, options::scrollGesturesEnabled);
        setFlag(zoomGesturesEnabled, options::zoomGesturesEnabled);
        setFlag(tiltGesturesEnabled, options::tiltGesturesEnabled);
        setFlag(rotateGesturesEnabled, options::rotateGesturesEnabled);
        setFlag(liteMode, options::liteMode);
        setFlag(mapToolbarEnabled, options::mapToolbarEnabled);
        setFlag(ambientEnabled, options::ambientEnabled);
        setFlag(scrollGesturesEnabledDuringRotateOrZoom, options::scrollGesturesEnabledDuringRotateOrZoom);
        if (minZoomPreference != null) {
            options.minZoomPreference(minZoomPreference);
        }
        if (maxZoomPreference != null) {
            options.maxZoomPreference(maxZoomPreference);
        }
        return options;
    }

    /**
     * Applies a flag as written to the parcel: 0 is false, 1 is true, anything else (-1) was not
     * set and leaves the option unset (null).
     */
    private static void setFlag(byte flag, Consumer<Boolean> setter) {
        // A stray byte such as 2 is treated like -1 and ignored rather than read as true.
        if (flag == 0 || flag == 1) {
            setter.accept(flag == 1);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a GoogleMapOptions array of length i with every slot null, for the parcel to
        // fill.
        return new GoogleMapOptions[i];
    }
}
