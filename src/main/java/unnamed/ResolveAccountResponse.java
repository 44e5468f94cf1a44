package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * The service's answer to a ResolveAccountRequest: field 1 the version code, 2 the account
 * accessor's binder, 3 the connection result, 4 whether the default account is saved and 5
 * whether the account came from cross-client auth.
 */
@SafeParcelable.Class(creator = "ConnectionInfoCreator")
public final class ResolveAccountResponse extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ConnectionInfoCreator();
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(id = 2)
    public final IBinder accountAccessor;
    @SafeParcelable.Field(id = 3)
    public final ConnectionResult connectionResult;
    @SafeParcelable.Field(id = 4)
    public final boolean saveDefaultAccount;
    @SafeParcelable.Field(id = 5)
    public final boolean fromCrossClientAuth;

    @SafeParcelable.Constructor
    public ResolveAccountResponse(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) IBinder accountAccessor,
            @SafeParcelable.Param(id = 3) ConnectionResult connectionResult, @SafeParcelable.Param(id = 4) boolean saveDefaultAccount,
            @SafeParcelable.Param(id = 5) boolean fromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int save = ParcelWriter2.writeHeader(dest);
        ParcelWriter2.writeInt(dest, 1, this.versionCode);
        ParcelWriter2.writeBinder(dest, 2, this.accountAccessor, false);
        ParcelWriter2.writeParcelable(dest, 3, this.connectionResult, flags, false);
        ParcelWriter2.writeBoolean(dest, 4, this.saveDefaultAccount);
        ParcelWriter2.writeBoolean(dest, 5, this.fromCrossClientAuth);
        ParcelWriter2.finishHeader(dest, save);
    }
}
