/*
 * Immutable snapshot of device manufacturer, model and SDK level. AutoValue generates the concrete
 * class with value-based equals, hashCode and toString, and current() fills it from
 * android.os.Build.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DeviceBuildInfo {
    @NonNull
    public static DeviceBuildInfo current() {
        return create(Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT);
    }

    @NonNull
    public static DeviceBuildInfo create(@NonNull String manufacturer, @NonNull String model, int sdkVersion) {
        return new AutoValue_DeviceBuildInfo(manufacturer, model, sdkVersion);
    }

    @NonNull
    public abstract String manufacturer();

    @NonNull
    public abstract String model();

    public abstract int sdkVersion();
}
