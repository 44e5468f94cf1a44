/*
 * Writes one boolean into a ParcelWriter and runs a fixed native command with it and a new
 * callback; the other two methods pass fixed values.
 */
package unnamed;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class NativeCommandSwitch {

    public static void setFeatureEnabled(boolean enabled) {

        final ParcelWriter binder = new ParcelWriter();
        binder.addBoolean(9, enabled);
        NativeCommandHandler.runCommand(1201, binder, new NativeCommandCallback());
    }

    public static void disableFeature() {

        setFeatureEnabled(false);
    }

    public static void enableFeature() {

        setFeatureEnabled(true);
    }
}
