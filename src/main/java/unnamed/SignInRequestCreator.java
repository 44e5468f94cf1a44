package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SignInRequest: field 1 the version code and 2 the resolve account request. Unknown
 * ids are skipped.
 */
public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    @Override
    public final SignInRequest createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        int versionCode = 0;
        ResolveAccountRequest resolveAccountRequest = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    versionCode = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    resolveAccountRequest = ParcelHelper.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new SignInRequest(versionCode, resolveAccountRequest);
    }

    @Override
    public final SignInRequest[] newArray(int size) {
        return new SignInRequest[size];
    }
}
