/*
 * Parcelable sign-in result holding a version code, a ConnectionResult and a
 * ResolveAccountResponse that may be null. writeToParcel writes them as SafeParcelable fields 1 to
 * 3. Those ids must stay in step with the field and constructor annotations and with
 * SignInResponseCreator, which reads them back. The two-argument constructor fixes the version at
 * 1, and the int constructor builds a fixed result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "SignInResponseCreator")
public final class SignInResponse extends ParcelableBase {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getConnectionResult", id = 2)
    public final ConnectionResult connectionResult;
    @SafeParcelable.Field(getter = "getResolveAccountResponse", id = 3)
    public final ResolveAccountResponse resolveAccountResponse;

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final ResolveAccountResponse getResolveAccountResponse() {
        return this.resolveAccountResponse;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // writeHeader returns the start position that finishHeader needs to close the object, so
        // every field must be written between the two calls.
        int beginObjectHeader = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.versionCode);
        ParcelWriter2.writeParcelable(parcel, 2, this.connectionResult, i, false);
        ParcelWriter2.writeParcelable(parcel, 3, this.resolveAccountResponse, i, false);
        ParcelWriter2.finishHeader(parcel, beginObjectHeader);
    }

    /**
     * The int argument is ignored, and every instance built here has status code 8, no resolution
     * and no account response.
     */
    public SignInResponse(int i) {
        this(new ConnectionResult(8, null), null);
    }

    public SignInResponse(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this(1, connectionResult, resolveAccountResponse);
    }

    /**
     * Parameter ids match the field ids, which lets the creator rebuild the object from a parcel.
     */
    @SafeParcelable.Constructor
    public SignInResponse(@SafeParcelable.Param(id = 1) int i, @SafeParcelable.Param(id = 2) ConnectionResult connectionResult, @SafeParcelable.Param(id = 3) ResolveAccountResponse resolveAccountResponse) {
        this.versionCode = i;
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }
}
