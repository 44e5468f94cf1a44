/*
 * Parcelable.Creator that reads a ClientIdentity from a parcel laid out as a header followed by
 * tagged fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.beginHeader(parcel);
        int int1 = 0;
        String string = null;
        // Reads fields up to the end position taken from the header. Field 1 is the int and field
        // 2 the string; any other id is skipped, so absent fields stay 0 and null, and unknown
        // fields do not break reading.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    int1 = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    string = ParcelHelper.readString(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, end);
        return new ClientIdentity(int1, string);
    }

	@Override
	public final Object[] newArray(int size) {
		return new ClientIdentity[size];
	}
}
