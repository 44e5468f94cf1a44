package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Rebuilds a DeviceOrientationRequest: field 1 the request settings, 2 the client identities and
 * 3 the tag. A field left out of the parcel takes the declared default; unknown ids are skipped.
 */
public final class DeviceOrientationRequestInternalCreator implements Parcelable.Creator<DeviceOrientationRequest> {
    @Override
    public final DeviceOrientationRequest createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        OrientationRequestConfig request = DeviceOrientationRequest.defaultRequest;
        List<ClientIdentity> clients = DeviceOrientationRequest.defaultClients;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    request = ParcelHelper.createParcelable(parcel, header, OrientationRequestConfig.CREATOR);
                    break;
                case 2:
                    clients = ParcelHelper.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 3:
                    tag = ParcelHelper.readString(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new DeviceOrientationRequest(request, clients, tag);
    }

    @Override
    public final DeviceOrientationRequest[] newArray(int size) {
        return new DeviceOrientationRequest[size];
    }
}
