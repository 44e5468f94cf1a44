/*
 * A parcelable device orientation request that bundles an OrientationRequestConfig, a list of
 * ClientIdentity entries and an optional tag as SafeParcelable fields 1, 2 and 3. writeToParcel
 * emits them in that id order inside an object header, the constructor receives them by the same
 * ids, and CREATOR rebuilds instances from a parcel. equals compares all three fields, while
 * hashCode uses only the request.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collections;
import java.util.List;

@SafeParcelable.Class(creator = "DeviceOrientationRequestInternalCreator")
public final class DeviceOrientationRequest extends ParcelableBase {
    /**
     * Optional tag stored as field id 3; it may be null.
     */
    @Nullable
    @SafeParcelable.Field(defaultValueUnchecked = "null", id = 3)
    public String tag;

    @SafeParcelable.Field(defaultValueUnchecked = "DeviceOrientationRequestInternal.DEFAULT_CLIENTS", id = 2)
    public List<ClientIdentity> clients;

    @SafeParcelable.Field(defaultValueUnchecked = "DeviceOrientationRequestInternal.DEFAULT_DEVICE_ORIENTATION_REQUEST", id = 1)
    public OrientationRequestConfig request;

    /**
     * Collections.emptyList() is immutable, so this shared default list cannot be added to.
     */
    @VisibleForTesting
    public static final List<ClientIdentity> defaultClients = Collections.<ClientIdentity>emptyList();
    public static final OrientationRequestConfig defaultRequest = new OrientationRequestConfig();

    @SafeParcelable.Constructor
    public DeviceOrientationRequest(@SafeParcelable.Param(id = 1) OrientationRequestConfig request,
            @SafeParcelable.Param(id = 2) List<ClientIdentity> clients,
            @SafeParcelable.Param(id = 3) String tag) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
    }

    /**
     * Rebuilds instances from parcels written by writeToParcel, so its field ids must stay in step
     * with ids 1 to 3 used there.
     */
    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new DeviceOrientationRequestInternalCreator();

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof DeviceOrientationRequest)) {
            return false;
        } else {
            DeviceOrientationRequest other = (DeviceOrientationRequest) object;
            return Objects.equal(request, other.request) && Objects.equal(clients, other.clients) && Objects.equal(tag, other.tag);
        }
    }

    @Override
    public final int hashCode() {
        // Only the request feeds the hash; equal objects have equal requests, so this stays
        // consistent with equals, though objects differing only in clients or tag collide. A null
        // request throws here.
        return request.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position returned here must be handed to finishObjectHeader so the object's
        // total length can be written after its fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, request, flags, false);
        // The false flag means a null value is skipped rather than written as an explicit null
        // field.
        SafeParcelWriter.writeTypedList(parcel, 2, clients, false);
        SafeParcelWriter.writeString(parcel, 3, tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
