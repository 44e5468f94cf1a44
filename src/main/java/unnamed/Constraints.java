/*
 * Holds the conditions a piece of background work waits for: a network type, charging, device
 * idle, battery and storage not low, and content URI triggers with two delays. Each field carries
 * the Room column name given in its annotation. Instances come from the Builder, the no-argument
 * constructor or the copy constructor, and only the Builder path drops settings the running API
 * level cannot honour. equals and hashCode both cover all eight fields, so two constraints built
 * with the same settings compare equal and hash alike.
 */
package unnamed;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;

public final class Constraints {
    /**
     * Shared instance with every default: no network needed, all flags false, both delays -1 and
     * an empty trigger set.
     */
    public static final Constraints DEFAULT = (new Builder()).build();
    @ColumnInfo(
            name = "required_network_type"
    )
    public NetworkType mRequiredNetworkType;
    @ColumnInfo(
            name = "requires_charging"
    )
    public boolean mRequiresCharging;
    @ColumnInfo(
            name = "requires_device_idle"
    )
    public boolean mRequiresDeviceIdle;
    @ColumnInfo(
            name = "requires_battery_not_low"
    )
    public boolean mRequiresBatteryNotLow;
    @ColumnInfo(
            name = "requires_storage_not_low"
    )
    public boolean mRequiresStorageNotLow;
    @ColumnInfo(
            name = "trigger_content_update_delay"
    )
    public long mTriggerContentUpdateDelay;
    @ColumnInfo(
            name = "trigger_max_content_delay"
    )
    public long mTriggerMaxContentDelay;
    @ColumnInfo(
            name = "content_uri_triggers"
    )
    public ContentUriTriggers mContentUriTriggers;

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public Constraints() {
        // Sets the same defaults as the Builder; the four boolean flags stay false by Java
        // default.
        this.mRequiredNetworkType = NetworkType.NOT_REQUIRED;
        this.mTriggerContentUpdateDelay = -1L;
        this.mTriggerMaxContentDelay = -1L;
        this.mContentUriTriggers = new ContentUriTriggers();
    }

    public Constraints(Builder builder) {
        // Defaults are set first so that fields skipped by the version checks below keep them.
        this.mRequiredNetworkType = NetworkType.NOT_REQUIRED;
        this.mTriggerContentUpdateDelay = -1L;
        this.mTriggerMaxContentDelay = -1L;
        this.mContentUriTriggers = new ContentUriTriggers();
        this.mRequiresCharging = builder.mRequiresCharging;
        // Device idle is kept only on API 23 (M) and above; older devices always get false,
        // whatever the builder holds.
        this.mRequiresDeviceIdle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.mRequiresDeviceIdle;
        this.mRequiredNetworkType = builder.mRequiredNetworkType;
        this.mRequiresBatteryNotLow = builder.mRequiresBatteryNotLow;
        this.mRequiresStorageNotLow = builder.mRequiresStorageNotLow;
        // Content URI triggers and both delays are taken only on API 24 (N) and above; below that
        // the empty trigger set and the -1 delays remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.mContentUriTriggers = builder.mContentUriTriggers;
            this.mTriggerContentUpdateDelay = builder.mTriggerContentUpdateDelay;
            this.mTriggerMaxContentDelay = builder.mTriggerMaxContentDelay;
        }

    }

    public Constraints(@NonNull Constraints other) {
        this.mRequiredNetworkType = NetworkType.NOT_REQUIRED;
        this.mTriggerContentUpdateDelay = -1L;
        this.mTriggerMaxContentDelay = -1L;
        this.mContentUriTriggers = new ContentUriTriggers();
        // Copies the flags and network type; the same ContentUriTriggers instance is then shared
        // with other rather than duplicated.
        this.mRequiresCharging = other.mRequiresCharging;
        this.mRequiresDeviceIdle = other.mRequiresDeviceIdle;
        this.mRequiredNetworkType = other.mRequiredNetworkType;
        this.mRequiresBatteryNotLow = other.mRequiresBatteryNotLow;
        this.mRequiresStorageNotLow = other.mRequiresStorageNotLow;
        this.mContentUriTriggers = other.mContentUriTriggers;
    }

    public boolean requiresBatteryNotLow() {
        return this.mRequiresBatteryNotLow;
    }

    public boolean requiresCharging() {
        return this.mRequiresCharging;
    }

    @RequiresApi(
            api = Build.VERSION_CODES.M
    )
    public boolean requiresDeviceIdle() {
        return this.mRequiresDeviceIdle;
    }

    @NonNull
    public NetworkType getRequiredNetworkType() {
        return this.mRequiredNetworkType;
    }

    public boolean requiresStorageNotLow() {
        return this.mRequiresStorageNotLow;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public long getTriggerContentUpdateDelay() {
        return this.mTriggerContentUpdateDelay;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public long getTriggerMaxContentDelay() {
        return this.mTriggerMaxContentDelay;
    }

    @RequiresApi(
            api = Build.VERSION_CODES.N
    )
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public boolean hasContentUriTriggers() {
        // True only when at least one trigger is registered; the default empty set gives false.
        return this.mContentUriTriggers.size() > 0;
    }

    @RequiresApi(
            api = Build.VERSION_CODES.N
    )
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @NonNull
    public ContentUriTriggers getContentUriTriggers() {
        return this.mContentUriTriggers;
    }

    @RequiresApi(
            api = Build.VERSION_CODES.N
    )
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setContentUriTriggers(@Nullable ContentUriTriggers triggers) {
        // Stores the given instance as is, replacing the current set rather than merging into it.
        this.mContentUriTriggers = triggers;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setRequiresCharging(boolean requiresCharging) {
        this.mRequiresCharging = requiresCharging;
    }

    @RequiresApi(
            api = Build.VERSION_CODES.M
    )
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setRequiresDeviceIdle(boolean requiresDeviceIdle) {
        this.mRequiresDeviceIdle = requiresDeviceIdle;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
        this.mRequiresBatteryNotLow = requiresBatteryNotLow;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setRequiresStorageNotLow(boolean requiresStorageNotLow) {
        this.mRequiresStorageNotLow = requiresStorageNotLow;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setTriggerContentUpdateDelay(long delay) {
        this.mTriggerContentUpdateDelay = delay;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setTriggerMaxContentDelay(long delay) {
        this.mTriggerMaxContentDelay = delay;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void setRequiredNetworkType(@NonNull NetworkType networkType) {
        this.mRequiredNetworkType = networkType;
    }

    @Override
    public boolean equals(Object other) {
        // Matches only another Constraints by exact class; the scalar fields are compared first
        // and the trigger sets last, through their own equals.
        if (this == other) {
            return true;
        } else if (other != null && Constraints.class == other.getClass()) {
            Constraints that = (Constraints)other;
            if (this.mRequiresCharging != that.mRequiresCharging) {
                return false;
            } else if (this.mRequiresDeviceIdle != that.mRequiresDeviceIdle) {
                return false;
            } else if (this.mRequiresBatteryNotLow != that.mRequiresBatteryNotLow) {
                return false;
            } else if (this.mRequiresStorageNotLow != that.mRequiresStorageNotLow) {
                return false;
            } else if (this.mTriggerContentUpdateDelay != that.mTriggerContentUpdateDelay) {
                return false;
            } else if (this.mTriggerMaxContentDelay != that.mTriggerMaxContentDelay) {
                return false;
            } else if (this.mRequiredNetworkType != that.mRequiredNetworkType) {
                return false;
            } else {
                return this.mContentUriTriggers.equals(that.mContentUriTriggers);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 mix over the same fields equals compares, so equal
        // constraints always hash alike.
        int result = this.mRequiredNetworkType.hashCode();
        result = 31 * result + (this.mRequiresCharging ? 1 : 0);
        result = 31 * result + (this.mRequiresDeviceIdle ? 1 : 0);
        result = 31 * result + (this.mRequiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (this.mRequiresStorageNotLow ? 1 : 0);
        // Folds the 64-bit delay into 32 bits by XOR-ing its halves; for the default -1L,
        // 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, which casts to 0.
        result = 31 * result + (int)(this.mTriggerContentUpdateDelay ^ this.mTriggerContentUpdateDelay >>> 32);
        result = 31 * result + (int)(this.mTriggerMaxContentDelay ^ this.mTriggerMaxContentDelay >>> 32);
        return 31 * result + this.mContentUriTriggers.hashCode();
    }

    /**
     * Mutable collector whose build passes its fields to the Constraints(Builder) constructor;
     * only the network type has a fluent setter, and the other public fields are assigned
     * directly.
     */
    public static final class Builder {
        public boolean mRequiresCharging = false;
        public boolean mRequiresDeviceIdle = false;
        public NetworkType mRequiredNetworkType;
        public boolean mRequiresBatteryNotLow;
        public boolean mRequiresStorageNotLow;
        public long mTriggerContentUpdateDelay;
        public long mTriggerMaxContentDelay;
        public ContentUriTriggers mContentUriTriggers;

        public Builder() {
            this.mRequiredNetworkType = NetworkType.NOT_REQUIRED;
            this.mRequiresBatteryNotLow = false;
            this.mRequiresStorageNotLow = false;
            this.mTriggerContentUpdateDelay = -1L;
            this.mTriggerMaxContentDelay = -1L;
            this.mContentUriTriggers = new ContentUriTriggers();
        }

        @NonNull
        public Builder setRequiredNetworkType(@NonNull NetworkType networkType) {
            this.mRequiredNetworkType = networkType;
            return this;
        }

        @NonNull
        public Constraints build() {
            // Each call makes a new Constraints and runs the API checks again; the builder's
            // trigger object is handed over by reference.
            return new Constraints(this);
        }
    }
}
