/*
 * Rebuilds an IntLongPair from a parcel of tagged fields. Ints come from fields 1 and 2 and longs
 * from fields 3 and 4, in whatever order they appear, and unknown fields are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntLongPairCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelHelper.readHeaderEnd(parcel);
    // Defaults apply to any field missing from the parcel: the ints start at 1 and the longs at
    // -1.
    long third = -1L;
    long fourth = -1L;
    int first = 1;
    int second = 1;

    while (parcel.dataPosition() < end) {
      int header = ParcelHelper.readFieldHeader(parcel);
      switch (ParcelHelper.getFieldId(header)) {
        case 1:
          first = ParcelHelper.readInt(parcel, header);
          break;
        case 2:
          second = ParcelHelper.readInt(parcel, header);
          break;
        case 3:
          third = ParcelHelper.readLong(parcel, header);
          break;
        case 4:
          fourth = ParcelHelper.readLong(parcel, header);
          break;
        default:
          ParcelHelper.skipField(parcel, header);
          break;
      }
    }
    // Checks that reading finished at the end offset taken from the header.
    ParcelHelper.ensureAtEnd(parcel, end);
    return new IntLongPair(first, second, third, fourth);
  }

  @Override
  public final Object[] newArray(int i) {
    return new IntLongPair[i];
  }
}
