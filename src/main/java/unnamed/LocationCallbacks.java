package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;

/**
 * Callbacks through which a {@link LocationSource} hands on its fixes.
 */
public interface LocationCallbacks {

    /** Receives each fix while the source is started. */
    interface UpdateCallback {
        void onUpdate(DeviceLocation location);
    }

    /** Receives the best last-known fix once, or null when there is none. */
    interface LastKnownCallback {
        void onLastKnown(DeviceLocation location);
    }
}
