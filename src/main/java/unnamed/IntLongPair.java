package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * One status entry of a location availability report: two int codes (fields 1 and 2) and two long
 * values (fields 3 and 4). IntLongPairCreator reads absent fields as 1, 1, -1 and -1.
 */
@SafeParcelable.Class(creator = "IntLongPairCreator")
public final class IntLongPair extends ParcelableBase {
    public static final Parcelable.Creator<IntLongPair> CREATOR = new IntLongPairCreator();
    @SafeParcelable.Field(id = 1)
    public final int first;
    @SafeParcelable.Field(id = 2)
    public final int second;
    @SafeParcelable.Field(id = 3)
    public final long third;
    @SafeParcelable.Field(id = 4)
    public final long fourth;

    @SafeParcelable.Constructor
    public IntLongPair(@SafeParcelable.Param(id = 1) int first, @SafeParcelable.Param(id = 2) int second,
                       @SafeParcelable.Param(id = 3) long third, @SafeParcelable.Param(id = 4) long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, first);
        ParcelWriter2.writeInt(parcel, 2, second);
        ParcelWriter2.writeLong(parcel, 3, third);
        ParcelWriter2.writeLong(parcel, 4, fourth);
        ParcelWriter2.finishHeader(parcel, header);
    }
}
