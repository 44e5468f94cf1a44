/*
 * Rebuilds a SignInRequest from a Parcel holding a block of tagged fields. Id 1 is an int, id 2 is
 * a nested ResolveAccountRequest, and other ids are skipped; fields that are absent stay 0 and
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        ResolveAccountRequest turnOnHomeFilterRequest = null;
        int a = ParcelHelper.readBlockEnd(parcel);
        // Reads up to the block end, so fields may come in any order and a repeated id overwrites
        // the earlier value.
        while (parcel.dataPosition() < a) {
            int a3 = ParcelHelper.readFieldHeader(parcel);
            switch (ParcelHelper.getFieldId(a3)) {
                case 1:
                    i = ParcelHelper.readInt(parcel, a3);
                    break;
                case 2:
                    turnOnHomeFilterRequest = ParcelHelper.readParcelable(parcel, a3, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, a3);
                    break;
            }
        }
        ParcelHelper.finishBlock(parcel, a);
        return new SignInRequest(i, turnOnHomeFilterRequest);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInRequest[i];
    }
}
