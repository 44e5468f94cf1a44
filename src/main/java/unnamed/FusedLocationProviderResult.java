/*
 * A Parcelable result that carries a single Status, written as field 1 of a SafeParcelable object.
 * writeToParcel opens a header, writes the status, and closes the header at the recorded start.
 * Reading back goes through the FusedLocationProviderResultCreator that is set as CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "FusedLocationProviderResultCreator")
@SafeParcelable.Reserved({0x3e8})
public final class FusedLocationProviderResult extends ParcelableBase implements StatusProvider {

    public static final Parcelable.Creator<FusedLocationProviderResult> CREATOR;

    @SafeParcelable.Field(id = 1, getter = "getStatus")
    public final Status status;

    static {
        Status status = Status.RESULT_SUCCESS;
        CREATOR = new FusedLocationProviderResultCreator();
    }

    @SafeParcelable.Constructor
    public FusedLocationProviderResult(@SafeParcelable.Param(id = 1) Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishHeader, so the two calls stay paired
        // around the field writes.
        int beginObjectHeader = ParcelWriter2.writeHeader(dest);
        ParcelWriter2.writeParcelable(dest, 1, getStatus(), flags, false);
        ParcelWriter2.finishHeader(dest, beginObjectHeader);
    }
}
