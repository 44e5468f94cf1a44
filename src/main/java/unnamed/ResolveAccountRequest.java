package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Asks the service to resolve an account for a session: field 1 the version code, 2 the account,
 * 3 the session id and 4 the signed-in account.
 */
@SafeParcelable.Class(creator = "AuthAccountCreator")
public final class ResolveAccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new AuthAccountCreator();
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(id = 2)
    public final Account account;
    @SafeParcelable.Field(id = 3)
    public final int sessionId;
    @SafeParcelable.Field(id = 4)
    public final GoogleSignInAccount signInAccount;

    @SafeParcelable.Constructor
    public ResolveAccountRequest(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) Account account,
            @SafeParcelable.Param(id = 3) int sessionId, @SafeParcelable.Param(id = 4) GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The ids match the ones AuthAccountCreator reads back.
        int save = ParcelWriter2.writeHeader(dest);
        ParcelWriter2.writeInt(dest, 1, this.versionCode);
        ParcelWriter2.writeParcelable(dest, 2, this.account, flags, false);
        ParcelWriter2.writeInt(dest, 3, this.sessionId);
        ParcelWriter2.writeParcelable(dest, 4, this.signInAccount, flags, false);
        ParcelWriter2.finishHeader(dest, save);
    }
}
