package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "SignInRequestCreator")
public final class SignInRequest extends ParcelableBase {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    /**
     * This convenience constructor always uses versionCode 1.
     */
    public SignInRequest(ResolveAccountRequest resolveAccokunt) {
        this(1, resolveAccokunt);
    }

    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getResolveAccountRequest", id = 2)

    public final ResolveAccountRequest resolveAccountRequest;

    @SafeParcelable.Constructor
    public SignInRequest(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) ResolveAccountRequest resolveAccountRequest) {
        this.versionCode = versionCode;
        this.resolveAccountRequest = resolveAccountRequest;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // versionCode goes out as field 1 and the request as field 2, matching the annotation ids
        // above.
        int save = ParcelWriter2.writeHeader(dest);
        ParcelWriter2.writeInt(dest, 1, versionCode);
        ParcelWriter2.writeParcelable(dest, 2, this.resolveAccountRequest, flags, false);
        ParcelWriter2.finishHeader(dest, save);
    }
}
