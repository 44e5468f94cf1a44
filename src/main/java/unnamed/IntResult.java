package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A parcelable that carries one int, as field 2.
 */
@SafeParcelable.Class(creator = "ParcelableIntCreator")
public final class IntResult extends ParcelableBase {
    public static final Parcelable.Creator<IntResult> CREATOR = new ParcelableIntCreator();
    @SafeParcelable.Field(id = 2)
    public final int value;

    @SafeParcelable.Constructor
    public IntResult(@SafeParcelable.Param(id = 2) int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeInt(parcel, 2, value);
        ParcelWriter2.finishHeader(parcel, header);
    }
}
