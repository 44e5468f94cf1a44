package unnamed;

import android.os.IInterface;

/**
 * Binder interface that receives device orientation updates; it is looked up under the
 * IDeviceOrientationListener descriptor.
 */
public interface DeviceOrientationListener extends IInterface {
}
