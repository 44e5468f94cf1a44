/*
 * Parcelable result holding a version number, a connection result code and an optional resolution
 * intent. getStatus turns the code into a success or cancelled Status. writeToParcel writes the
 * three fields between writeHeader and finishHeader, under ids 1 to 3, the same ids the annotated
 * constructor parameters declare.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "AuthAccountResultCreator")
public final class AuthAccountResult extends ParcelableBase implements StatusProvider {
    public static final Parcelable.Creator<AuthAccountResult> CREATOR = new IntentParcelCreator();
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getConnectionResultCode", id = 2)
    public int connectionResultCode;
    @SafeParcelable.Field(getter = "getRawAuthResolutionIntent", id = 3)
    public Intent authResolutionIntent;

    public AuthAccountResult() {
        // Code 0 with no intent, so getStatus reports success.
        this(0, (Intent) null);
    }

    public AuthAccountResult(int code, Intent intent) {
        // Instances built in code always carry version 2; only the annotated three-argument
        // constructor accepts another version.
        this(2, code, intent);
    }

    @SafeParcelable.Constructor
    public AuthAccountResult(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) int connectionResultCode, @SafeParcelable.Param(id = 3) Intent authResolutionIntent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.authResolutionIntent = authResolutionIntent;
    }

    @Override
    public final Status getStatus() {
        // A connection result code of 0 maps to success. Any other code maps to cancelled.
        return this.connectionResultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from writeHeader must go to finishHeader after the last field, so any new
        // field has to be written between these two calls.
        int header = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.versionCode);
        ParcelWriter2.writeInt(parcel, 2, this.connectionResultCode);
        ParcelWriter2.writeParcelable(parcel, 3, this.authResolutionIntent, flags, false);
        ParcelWriter2.finishHeader(parcel, header);
    }
}
