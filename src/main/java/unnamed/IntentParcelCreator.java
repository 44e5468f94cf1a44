/*
 * Rebuilds an AuthAccountResult from a parcel written as tagged fields. Fields 1 and 2 are ints,
 * field 3 is an Intent, and any other id is skipped. Absent fields stay 0 or null, and newArray
 * returns arrays typed as AuthAccountResult.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        int firstField = 0;
        Intent intent = null;
        int secondField = 0;
        // Reads until the end offset taken from the object header, so the order of fields in the
        // parcel does not matter.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            int fieldId = ParcelHelper.getFieldId(header);
            if (fieldId == 1) {
                firstField = ParcelHelper.readInt(parcel, header);

            } else if (fieldId == 2) {
                secondField = ParcelHelper.readInt(parcel, header);

            } else if (fieldId != 3) {
                ParcelHelper.skipUnknownField(parcel, header);
            } else {
                intent = ParcelHelper.readParcelable(parcel, header, Intent.CREATOR);
            }
        }

        ParcelHelper.validateObjectHeader(parcel, end);
        return new AuthAccountResult(firstField, secondField, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthAccountResult[size];
    }
}
