/*
 * Rebuilds a Scope from a parcel by reading fields until the end offset given by the object
 * header. Only the string field is passed to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readObjectHeader(parcel);
        String stringField = null;
        int intField = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readFieldHeader(parcel);
            int fieldId = ParcelHelper.getFieldId(header);
            // Field 2 holds the scope string and field 1 is read as an int. Any other field id is
            // skipped using its header, so reading continues to the end offset.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelHelper.skipField(parcel, header);
                    continue;
                }
                stringField = ParcelHelper.readString(parcel, header);
                continue;
            }
            intField = ParcelHelper.readInt(parcel, header);
        }
        ParcelHelper.finishObject(parcel, end);
        return new Scope(stringField);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
