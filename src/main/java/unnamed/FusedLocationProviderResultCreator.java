package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Rebuilds a FusedLocationProviderResult from field 1, its status. Unknown ids are skipped; an
 * absent status stays null.
 */
public final class FusedLocationProviderResultCreator implements Parcelable.Creator<FusedLocationProviderResult> {
    @Override
    public final FusedLocationProviderResult createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            if (ParcelHelper.getFieldId(header) == 1) {
                status = ParcelHelper.createParcelable(parcel, header, Status.CREATOR);
            } else {
                ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new FusedLocationProviderResult(status);
    }

    @Override
    public final FusedLocationProviderResult[] newArray(int size) {
        return new FusedLocationProviderResult[size];
    }
}
