/*
 * Rebuilds a ResolveAccountRequest from a parcel laid out as a header followed by tagged fields,
 * reading until the end offset taken from that header. Each field header carries an id: 1 and 3
 * are ints, 2 an Account and 4 a GoogleSignInAccount.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        GoogleSignInAccount googleSignInAccount = null;
        // Fields absent from the parcel keep these defaults, 0 or null, when the request is built.
        int versionCode = 0;
        Account account = null;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    versionCode = ParcelHelper.readInt(parcel, header);
                    continue;
                case 2:
                    account = ParcelHelper.createParcelable(parcel, header, Account.CREATOR);
                    continue;
                case 3:
                    sessionId = ParcelHelper.readInt(parcel, header);
                    continue;
                case 4:
                    googleSignInAccount = ParcelHelper.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    continue;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still decode.
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new ResolveAccountRequest(versionCode, account, sessionId, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResolveAccountRequest[i];
    }
}
