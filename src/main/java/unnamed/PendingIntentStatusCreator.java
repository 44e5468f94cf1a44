package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentStatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end marks where this object's data stops in the parcel. Fields are read until the position
    // reaches it.
    int end = oc5.u(parcel);
    String message = null;
    PendingIntent pendingIntent = null;
    // Fields missing from the parcel keep these defaults: 0 for the codes, null for the intent and
    // the message.
    int firstCode = 0;
    int secondCode = 0;

    while (parcel.dataPosition() < end) {
      int header = oc5.n(parcel);
      // Field ids 1 to 4 map to the two codes, the PendingIntent and the message. Unknown ids are
      // skipped rather than treated as errors.
      switch (oc5.h(header)) {
        case 1:
          firstCode = oc5.p(parcel, header);
          break;
        case 2:
          secondCode = oc5.p(parcel, header);
          break;
        case 3:
          pendingIntent = oc5.b(parcel, header, PendingIntent.CREATOR);
          break;
        case 4:
          message = oc5.c(parcel, header);
          break;
        default:
          oc5.t(parcel, header);
      }
    }

    oc5.g(parcel, end);
    return new j85(firstCode, secondCode, pendingIntent, message);
  }

  @Override
  public final Object[] newArray(int size) {
    return new j85[size];
  }
}
