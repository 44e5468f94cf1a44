package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/**
 * Rebuilds a GmsConnectionInfo from the ids its writeToParcel writes. Unknown ids are skipped;
 * absent fields stay 0 or null.
 */
public final class GmsConnectionInfoCreator implements Parcelable.Creator<GmsConnectionInfo> {
    @Override
    public final GmsConnectionInfo createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        Bundle extras = null;
        Feature[] availableFeatures = null;
        int count = 0;
        ConnectionTelemetryConfiguration telemetryConfiguration = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    extras = ParcelHelper.createBundle(parcel, header);
                    break;
                case 2:
                    availableFeatures = ParcelHelper.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    count = ParcelHelper.readInt(parcel, header);
                    break;
                case 4:
                    telemetryConfiguration = ParcelHelper.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new GmsConnectionInfo(extras, availableFeatures, count, telemetryConfiguration);
    }

    @Override
    public final GmsConnectionInfo[] newArray(int size) {
        return new GmsConnectionInfo[size];
    }
}
