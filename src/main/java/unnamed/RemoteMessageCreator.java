/*
 * Rebuilds a Firebase RemoteMessage from a Parcel by walking its fields up to the bound from
 * ParcelHelper.validateHeader, keeping only the Bundle in field 2. newArray supplies typed arrays
 * for Parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;

public final class RemoteMessageCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelHelper.validateHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < u) {
            int n = ParcelHelper.readHeader(parcel);
            // Other fields are skipped. If field 2 is absent the message gets a null bundle, and
            // if it repeats, the last one wins.
            if (ParcelHelper.getFieldId(n) != 2) {
                ParcelHelper.skipField(parcel, n);
            } else {
                bundle = ParcelHelper.readBundle(parcel, n);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, u);
        return new RemoteMessage(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RemoteMessage[i];
    }
}
