/*
 * Rebuilds a ResolveAccountResponse from a Parcel written as a sized struct of tagged fields. It
 * reads the struct end, then reads field headers and stores each value by id until the data
 * position reaches that end. Ids 1 to 5 fill the code, binder, ConnectionResult and two flags.
 * Fields that are absent keep their defaults of 0, false or null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionInfoCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int endOfStruct = ParcelHelper.readObjectSize(parcel);
    int connectionCode = 0;
    boolean v1EndpointEnabled = false;
    boolean v2EndpointEnabled = false;
    ConnectionResult resolution = null;
    IBinder proxyBinder = null;
    while (parcel.dataPosition() < endOfStruct) {
      int fieldHeader = ParcelHelper.readFieldHeader(parcel);
      switch (ParcelHelper.getFieldId(fieldHeader)) {
        case 1:
          connectionCode = ParcelHelper.readIntField(parcel, fieldHeader);
          break;
        case 2:
          proxyBinder = ParcelHelper.readBinderField(parcel, fieldHeader);
          break;
          case 3:
              resolution =
                  ParcelHelper.readParcelableField(parcel, fieldHeader, ConnectionResult.CREATOR);
              break;
          case 4:
          v1EndpointEnabled = ParcelHelper.readBooleanField(parcel, fieldHeader);
          break;
        case 5:
          v2EndpointEnabled = ParcelHelper.readBooleanField(parcel, fieldHeader);
          break;
        default:
          // Skipping unknown ids lets a parcel that carries extra fields still be read.
          ParcelHelper.skipField(parcel, fieldHeader);
          break;
      }
    }
    ParcelHelper.finishObjectSize(parcel, endOfStruct);

      return new ResolveAccountResponse(
          connectionCode,
          proxyBinder,
          resolution,
          v1EndpointEnabled,
          v2EndpointEnabled);
  }

  @Override
  public final Object[] newArray(int n) {
    ResolveAccountResponse[] results = new ResolveAccountResponse[n];
    return results;
  }
}
