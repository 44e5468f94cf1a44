package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Settings of a device orientation request: field 1 whether the sensors are used, 2 the sampling
 * interval, 3 the smallest angle change reported, 4 the expiry time and 5 the most updates
 * delivered. The no-argument form holds the defaults the creator falls back to.
 */
@SafeParcelable.Class(creator = "ParcelableRequestCreator")
public final class OrientationRequestConfig extends ParcelableBase {
    public static final Parcelable.Creator<OrientationRequestConfig> CREATOR = new ParcelableRequestCreator();
    @SafeParcelable.Field(defaultValue = "true", id = 1)
    public final boolean enabled;
    @SafeParcelable.Field(defaultValue = "50", id = 2)
    public final long intervalMillis;
    @SafeParcelable.Field(defaultValue = "0", id = 3)
    public final float threshold;
    @SafeParcelable.Field(defaultValue = "Long.MAX_VALUE", id = 4)
    public final long expireAtMillis;
    @SafeParcelable.Field(defaultValue = "Integer.MAX_VALUE", id = 5)
    public final int maxCount;

    public OrientationRequestConfig() {
        this(true, 50L, 0.0F, Long.MAX_VALUE, Integer.MAX_VALUE);
    }

    @SafeParcelable.Constructor
    public OrientationRequestConfig(@SafeParcelable.Param(id = 1) boolean enabled, @SafeParcelable.Param(id = 2) long intervalMillis,
            @SafeParcelable.Param(id = 3) float threshold, @SafeParcelable.Param(id = 4) long expireAtMillis,
            @SafeParcelable.Param(id = 5) int maxCount) {
        this.enabled = enabled;
        this.intervalMillis = intervalMillis;
        this.threshold = threshold;
        this.expireAtMillis = expireAtMillis;
        this.maxCount = maxCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OrientationRequestConfig)) {
            return false;
        }
        OrientationRequestConfig other = (OrientationRequestConfig) object;
        return enabled == other.enabled && intervalMillis == other.intervalMillis
                && Float.compare(threshold, other.threshold) == 0
                && expireAtMillis == other.expireAtMillis && maxCount == other.maxCount;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(enabled, intervalMillis, threshold, expireAtMillis, maxCount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The ids match the ones ParcelableRequestCreator reads back.
        int header = ParcelWriter2.writeHeader(parcel);
        ParcelWriter2.writeBoolean(parcel, 1, enabled);
        ParcelWriter2.writeLong(parcel, 2, intervalMillis);
        ParcelWriter2.writeFloat(parcel, 3, threshold);
        ParcelWriter2.writeLong(parcel, 4, expireAtMillis);
        ParcelWriter2.writeInt(parcel, 5, maxCount);
        ParcelWriter2.finishHeader(parcel, header);
    }
}
