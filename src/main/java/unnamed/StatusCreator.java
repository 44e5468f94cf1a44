/*
 * Rebuilds a Status from a safe-parcelable parcel. It reads field ids 1 to 3 (status code,
 * message, PendingIntent) and 1000 up to the end position given by validateHeader, skips unknown
 * ids, then checks that the parcel stopped exactly there.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelHelper.validateHeader(parcel);
        String message = null;
        PendingIntent pendingIntent = null;

        int statusCode = 0;
        int safeParcelableFieldId = 0;
        while (parcel.dataPosition() < validate) {
            int position = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(position)) {
                case 1:
                    statusCode = ParcelHelper.readInt(parcel, position);
                    break;
                case 2:
                    message = ParcelHelper.readString(parcel, position);
                    break;
                case 3:
                    pendingIntent = ParcelHelper.readParcelable(parcel, position, PendingIntent.CREATOR);
                    break;
                case 1000:
                    safeParcelableFieldId = ParcelHelper.readInt(parcel, position);
                    break;
                default:
                    // Unknown fields are skipped by their stored size, so extra fields do not
                    // break reading.
                    ParcelHelper.skipField(parcel, position);
            }
        }

        ParcelHelper.ensureAtEnd(parcel, validate);
        // Field 1000 is the version code; the public constructor sets the only version, 1.
        return new Status(statusCode, message, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator.
        return new Status[i];
    }
}
