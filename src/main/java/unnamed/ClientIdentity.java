/*
 * Parcelable value pairing an integer id with an optional name. Equality and hashing use these
 * fields, writeToParcel stores them as numbered fields 1 and 2 through ParcelWriter2, and CREATOR
 * supplies the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "ClientIdentityCreator")
@SafeParcelable.Reserved(1000)
@KeepForSdk
public class ClientIdentity extends ParcelableBase {
    @KeepForSdk
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new SessionInfoCreator();

    @SafeParcelable.Field(defaultValueUnchecked = "0", id = 1)
    public final int id;

    @Nullable
    @SafeParcelable.Field(defaultValueUnchecked = "null", id = 2)
    public final String name;

    @SafeParcelable.Constructor
    public ClientIdentity(@SafeParcelable.Param(id = 1) int id, @Nullable @SafeParcelable.Param(id = 2) String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity clientIdentity = (ClientIdentity) obj;
        // Objects.equal treats two null names as equal, so (5, null) equals (5, null) but not (5,
        // "a").
        return clientIdentity.id == this.id && Objects.equal(clientIdentity.name, this.name);
    }

    @Override
    public int hashCode() {
        // Hashing on id alone agrees with equals, because equal objects always share the same id.
        return this.id;
    }

    @Override
    public String toString() {
        int id = this.id;
        String name = this.name;
        // String.valueOf turns a null name into "null", so the buffer size still works. The extra
        // 12 fits the longest int, "-2147483648" (11 chars), plus the colon.
        int length = String.valueOf(name).length();
        StringBuilder sb = new StringBuilder(length + 12);
        sb.append(id);
        sb.append(":");
        sb.append(name);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeHeader returns a start position that finishHeader takes back, so every field write
        // must sit between these two calls.
        int headerPosition = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.id);
        ParcelWriter2.writeString(parcel, 2, this.name, false);
        ParcelWriter2.finishHeader(parcel, headerPosition);
    }
}
