/*
 * Rebuilds an IntResult from a tagged parcel. Only field id 2 is read; all other fields are
 * skipped, and without field 2 the value stays 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        int value = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            int fieldId = ParcelHelper.getFieldId(header);
            if (fieldId != 2) {
                ParcelHelper.skipUnknownField(parcel, header);
            } else {
                value = ParcelHelper.readInt(parcel, header);
            }
        }

        ParcelHelper.ensureAtEnd(parcel, end);
        return new IntResult(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntResult[size];
    }
}
