package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Manufacturer, model and SDK level of a device; the camera options check them for device quirks.
 */
public abstract class DeviceInfo3 {

    /**
     * The running device's Build values, read on each call.
     */
    @NonNull
    public static DeviceInfo3 getCurrent() {
        return new DeviceProperties(Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT);
    }

    @NonNull
    public abstract String getManufacturer();

    @NonNull
    public abstract String getModel();

    public abstract int getSdkVersion();
}
