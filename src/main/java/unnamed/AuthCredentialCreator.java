/*
 * Rebuilds SignInButtonOptions from a Parcel in the field-tagged layout that ParcelHelper reads.
 * Each field starts with a header whose id picks the value it fills, and the loop runs until the
 * end position read first. A field that never appears keeps zero or null. Ids it does not know are
 * skipped, so a parcel carrying extra fields still parses.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class AuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readEndPosition(parcel);
        Scope[] scopes = null;
        int buttonSize = 0;
        int colorScheme = 0;
        int versionCode = 0;

        // Field order in the parcel does not matter, and a repeated id overwrites the value read
        // earlier.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    versionCode = ParcelHelper.readInt(parcel, header);

                    break;
                case 2:
                    buttonSize = ParcelHelper.readInt(parcel, header);

                    break;
                case 3:
                    colorScheme = ParcelHelper.readInt(parcel, header);

                    break;
                case 4:
                    scopes = ParcelHelper.readTypedArray(parcel, header, Scope.CREATOR);

                    break;
                default:
                    ParcelHelper.skipField(parcel, header);
            }
        }
        ParcelHelper.verifyEnd(parcel, end);

        return new SignInButtonOptions(versionCode, buttonSize, colorScheme, scopes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInButtonOptions[size];
    }
}
