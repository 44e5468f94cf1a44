package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Holds the current settings of the different location providers, that is, whether the provider
 * responsible for getting the current location is available or not.
 */
@SafeParcelable.Class(creator = "LocationSettingsStatesCreator")
@SafeParcelable.Reserved({1000})
public final class LocationSettingsStates extends ParcelableBase {
    // The creator reads fields back by the same ids that writeToParcel writes. Id 1000 is reserved
    // and must not be given to a new field.
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new LocationSettingsStatesCreator();
    // The three usable flags take ids 1 to 3 and the three present flags take ids 4 to 6. A
    // provider can be present but not usable, so the two kinds are kept apart.
    @SafeParcelable.Field(getter = "isGpsUsable", id = 1)

    public final boolean gpsUsable;
    @SafeParcelable.Field(getter = "isNetworkLocationUsable", id = 2)

    public final boolean networkLocationUsable;
    @SafeParcelable.Field(getter = "isBleUsable", id = 3)

    public final boolean bleUsable;
    @SafeParcelable.Field(getter = "isGpsPresent", id = 4)

    public final boolean gpsPresent;
    @SafeParcelable.Field(getter = "isNetworkLocationPresent", id = 5)

    public final boolean networkLocationPresent;
    @SafeParcelable.Field(getter = "isBlePresent", id = 6)

    public final boolean blePresent;


    /**
     * Constructs a LocationSettingsStates object.
     *
     * @param gpsUsable if true, GPS is usable (enabled)
     * @param networkLocationUsable if true, network location sources are usable (enabled)
     * @param bleUsable if true, BLE is usable (enabled)
     * @param gpsPresent if true, GPS is present
     * @param networkLocationPresent if true, network location sources are present
     * @param blePresent if true, BLE is present
     */
    @SafeParcelable.Constructor
    public LocationSettingsStates(
            @SafeParcelable.Param(id = 1) boolean gpsUsable,
            @SafeParcelable.Param(id = 2) boolean networkLocationUsable,
            @SafeParcelable.Param(id = 3) boolean bleUsable,
            @SafeParcelable.Param(id = 4) boolean gpsPresent,
            @SafeParcelable.Param(id = 5) boolean networkLocationPresent,
            @SafeParcelable.Param(id = 6) boolean blePresent) {
        // Arguments are all booleans in id order, usable ones first. Swapping two positional
        // arguments compiles without error but stores the wrong flags.
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.bleUsable = bleUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
        this.blePresent = blePresent;
    }

    /**
     * Returns whether BLE is present.
     */
    public final boolean isBlePresent() {
        return blePresent;
    }

    /**
     * Returns whether BLE is usable (enabled).
     */
    public final boolean isBleUsable() {
        return bleUsable;
    }

    /**
     * Returns whether GPS is present.
     */
    public final boolean isGpsPresent() {
        return gpsPresent;
    }

    /**
     * Returns whether GPS is usable (enabled).
     */
    public final boolean isGpsUsable() {
        return gpsUsable;
    }

    /**
     * Returns whether network location sources are present.
     */
    public final boolean isNetworkLocationPresent() {
        return networkLocationPresent;
    }

    /**
     * Returns whether network location sources are usable (enabled).
     */
    public final boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // save is the header position returned by writeHeader. Every field write must sit between
        // this call and finishHeader(dest, save), which closes the header using that position.
        int save = ParcelWriter2.writeHeader(dest);
        // Ids 1 to 6 here must match the @SafeParcelable.Field ids. Otherwise a read-back puts
        // values into the wrong flags.
        ParcelWriter2.writeBoolean(dest, 1, this.isGpsUsable());
        ParcelWriter2.writeBoolean(dest, 2, this.isNetworkLocationUsable());
        ParcelWriter2.writeBoolean(dest, 3, this.isBleUsable());
        ParcelWriter2.writeBoolean(dest, 4, this.isGpsPresent());
        ParcelWriter2.writeBoolean(dest, 5, this.isNetworkLocationPresent());
        ParcelWriter2.writeBoolean(dest, 6, this.isBlePresent());
        ParcelWriter2.finishHeader(dest, save);
    }
}
