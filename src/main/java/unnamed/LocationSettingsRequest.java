/*
 * A Parcelable request that lists LocationRequest objects and flags for the location settings
 * check. The nested builder collects requests and passes them to the constructor. writeToParcel
 * writes each field under the id its @SafeParcelable.Field annotation gives, inside a header that
 * is opened and closed around the fields. The reserved id 1000 is not written, and id 4 is not
 * used.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SafeParcelable.Class(creator="LocationSettingsRequestCreator")
@SafeParcelable.Reserved({1000})
public final class LocationSettingsRequest extends ParcelableBase {
    // Instances read from a Parcel come from LocationSettingsCreator, which has to read the ids
    // written in writeToParcel.
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new LocationSettingsCreator();
    @SafeParcelable.Field(getter="getLocationRequests", id=1)
    public final List<LocationRequest> locationRequests;
    @SafeParcelable.Field(defaultValue="false", getter="alwaysShow", id=2)
    public final boolean alwaysShow;
    @SafeParcelable.Field(getter="needBle", id=3)
    public final boolean needBle;
    @SafeParcelable.Field(getter="getConfiguration", id=5)
    public LocationConfiguration configuration;

    @SafeParcelable.Constructor
    public LocationSettingsRequest(@SafeParcelable.Param(id=1) List<LocationRequest> list, @SafeParcelable.Param(id=2) boolean alwaysShow, @SafeParcelable.Param(id=3) boolean needBle, @SafeParcelable.Param(id=5) LocationConfiguration configuration) {
        // The list is kept as given, not copied, so the caller's list and this object share one
        // instance.
        this.locationRequests = list;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
        this.configuration = configuration;
    }


    /**
     * Builder for {@link LocationSettingsRequest} objects.
     */
    public static final class LocationSettingsRequestBuilder {
        public final ArrayList<LocationRequest> requests = new ArrayList<>();
        public boolean alwaysShowFlag = false;
        public boolean needBleFlag = false;

        /**
         * Adds a {@link LocationRequest} to the list of requests.
         */
        public final LocationSettingsRequestBuilder addLocationRequest(@NonNull LocationRequest request) {
            // A null request is skipped rather than added, although the parameter is marked
            // @NonNull.
            if (request != null) {
                this.requests.add(request);
            }

            return this;
        }

        /**
         * Builds a new {@link LocationSettingsRequest}.
         */
        public final LocationSettingsRequest build() {
            // The builder's own ArrayList is passed as it is, so requests added to this builder
            // after build() also appear in objects it built. The configuration is always null
            // here.
            return new LocationSettingsRequest(this.requests, this.alwaysShowFlag, this.needBleFlag, null);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishHeader once every field is written,
        // so that the whole object is closed as one block.
        int returnPos = ParcelWriter2.writeHeader(parcel);
        // An unmodifiable view of the list is written. Its elements are not copied.
        ParcelWriter2.writeParcelableList(parcel, 1, Collections. unmodifiableList(this.locationRequests), false);
        ParcelWriter2.writeBoolean(parcel, 2, this.alwaysShow);
        ParcelWriter2.writeBoolean(parcel, 3, this.needBle);
        ParcelWriter2.writeParcelable(parcel, 5, this.configuration, flags, false);
        ParcelWriter2.finishHeader(parcel, returnPos);
    }
}
