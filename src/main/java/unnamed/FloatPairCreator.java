/*
 * Rebuilds a StreetViewPanoramaOrientation from a parcel of tagged fields. Field 2 feeds the first
 * float and field 3 the second, in whatever order they appear. Unknown fields are skipped, and
 * absent ones stay 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class FloatPairCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    final int end = ParcelHelper.readHeaderEnd(parcel);

    float f = 0.0F;
    float f2 = 0.0F;
    while (parcel.dataPosition() < end) {
      final int header = ParcelHelper.readFieldHeader(parcel);
      switch (ParcelHelper.getFieldId(header)) {
        case 2:
          f = ParcelHelper.readFloat(parcel, header);
          break;
        case 3:
          f2 = ParcelHelper.readFloat(parcel, header);
          break;
        default:
          ParcelHelper.skipField(parcel, header);
          break;
      }
    }
    // Checks that reading finished at the end offset taken from the header.
    ParcelHelper.ensureAtEnd(parcel, end);
    return new StreetViewPanoramaOrientation( f, f2 );
  }

  @Override
  public final Object[] newArray(int i) {
    return new StreetViewPanoramaOrientation[i];
  }
}
