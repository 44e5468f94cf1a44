/*
 * Rebuilds a ConnectionResult from a safe parcel. It reads field headers until the end position
 * taken from the object header, reading ints from fields 1 and 2, a PendingIntent from field 3 and
 * a string from field 4, and skips any other field id so that unknown fields do not break the
 * read. The result is built from field 2, the PendingIntent and the message.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingIntentStatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String message = null;
    PendingIntent pendingIntent = null;
    int firstCode = 0;
    // Fields missing from the parcel keep these defaults of 0 or null.
    int secondCode = 0;

    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          firstCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          secondCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 4:
          message = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // SafeParcelReader.ensureAtEnd checks that reading stopped exactly at the end position read
    // from the header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ConnectionResult(secondCode, pendingIntent, message);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ConnectionResult[size];
  }
}
