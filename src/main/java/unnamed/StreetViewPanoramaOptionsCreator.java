/*
 * Rebuilds a StreetViewPanoramaOptions from a Parcel, or makes an array of them, for Android's
 * Parcelable machinery. createFromParcel reads headed fields until the parcel position reaches the
 * end value from oc5.u. It routes each field by the id that oc5.h takes from its header, then
 * passes every collected value to the options constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaOptionsCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = oc5.u(parcel);
        StreetViewPanoramaCamera camera = null;
        String panoramaId = null;
        LatLng latLng = null;
        Integer radius = null;
        nj5 source = null;
        // Fields absent from the parcel keep these starting values: null for the objects and 0 for
        // the five bytes.
        byte b = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;
        byte b5 = 0;
        while (parcel.dataPosition() < end) {
            int header = oc5.n(parcel);
            switch (oc5.h(header)) {
                case 2:
                    camera = oc5.b(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    // Each case uses continue, not break, so a matched id skips the oc5.t call
                    // after the switch; only ids outside 2 to 11 reach it.
                    continue;
                case 3:
                    panoramaId = oc5.c(parcel, header);
                    continue;
                case 4:
                    latLng = oc5.b(parcel, header, LatLng.CREATOR);
                    continue;
                case 5:
                    radius = oc5.q(parcel, header);
                    continue;
                case 6:
                    b = oc5.j(parcel, header);
                    continue;
                case 7:
                    b2 = oc5.j(parcel, header);
                    continue;
                case 8:
                    b3 = oc5.j(parcel, header);
                    continue;
                case 9:
                    b4 = oc5.j(parcel, header);
                    continue;
                case 10:
                    b5 = oc5.j(parcel, header);
                    continue;
                case 11:
                    source = oc5.b(parcel, header, nj5.CREATOR);
                    continue;
            }
            oc5.t(parcel, header);
        }
        oc5.g(parcel, end);
        // Example: a parcel holding only ids 3 and 4 yields options with panoramaId and latLng
        // set, camera, radius and source null, and b to b5 all 0.
        return new StreetViewPanoramaOptions(camera, panoramaId, latLng, radius, b, b2, b3, b4, b5, source);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StreetViewPanoramaOptions[i];
    }
}
