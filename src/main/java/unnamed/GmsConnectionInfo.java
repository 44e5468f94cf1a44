package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * What the service sends with a finished connection: field 1 the extras, 2 the features the service
 * offers, 3 a count and 4 the telemetry settings of the connection.
 */
@SafeParcelable.Class(creator = "GmsConnectionInfoCreator")
public final class GmsConnectionInfo extends ParcelableBase {
    public static final Parcelable.Creator<GmsConnectionInfo> CREATOR = new GmsConnectionInfoCreator();
    @SafeParcelable.Field(id = 1)
    public final Bundle extras;
    @SafeParcelable.Field(id = 2)
    public final Feature[] availableFeatures;
    @SafeParcelable.Field(id = 3)
    public final int count;
    @SafeParcelable.Field(id = 4)
    public final ConnectionTelemetryConfiguration telemetryConfiguration;

    @SafeParcelable.Constructor
    public GmsConnectionInfo(@SafeParcelable.Param(id = 1) Bundle extras, @SafeParcelable.Param(id = 2) Feature[] availableFeatures,
            @SafeParcelable.Param(id = 3) int count, @SafeParcelable.Param(id = 4) ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.extras = extras;
        this.availableFeatures = availableFeatures;
        this.count = count;
        this.telemetryConfiguration = telemetryConfiguration;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeBundle(parcel, 1, extras, false);
        ParcelWriter2.writeParcelableArray(parcel, 2, availableFeatures, flags, false);
        ParcelWriter2.writeInt(parcel, 3, count);
        ParcelWriter2.writeParcelable(parcel, 4, telemetryConfiguration, flags, false);
        ParcelWriter2.finishHeader(parcel, header);
    }
}
