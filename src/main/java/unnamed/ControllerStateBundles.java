/*
 * Packs a controller state's serialized bytes into a Bundle under a fixed key; a null state gives
 * a null Bundle, not an empty one.
 */
package unnamed;

import android.os.Bundle;

public class ControllerStateBundles {
    public static Bundle toBundle(EnumKeyedBuilder<ExtraKey> ctrlState) {
        Bundle args = null;
        if (ctrlState != null) {
            args = new Bundle();
            args.putByteArray(
                    "CONTROLLER_STATE_KEY",
                    ctrlState.toBytes());
        }
        return args;
    }
}
