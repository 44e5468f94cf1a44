package unnamed;

import android.content.Intent;

/**
 * A special permission that the user grants on a system settings screen (drawing over other
 * apps, usage access, notification access). It is registered as a module and looked up by its
 * class; a feature asks it whether the permission is needed on this device and whether it is
 * granted, and has it open the settings screen.
 */
public interface PermissionStepBase extends BaseCallback {

    /**
     * The command posted with the new state whenever the grant is seen to change.
     */
    CommandType<Boolean> getSettingKey();

    /**
     * Whether the system grants the permission right now.
     */
    boolean isEnabledInSystem();

    /**
     * The system settings screen on which the user grants the permission.
     */
    Intent createIntent();

    /**
     * Whether the permission was granted when its state was last seen.
     */
    boolean isActive();

    /**
     * Whether this device has the settings screen on which the permission is granted.
     */
    boolean isAvailable();

    /**
     * Opens the settings screen; once the permission is granted, {@code next} is started.
     */
    void requestPermission(Intent next);

    /**
     * Whether the permission must be asked for on this device: where the device cannot grant it,
     * nothing waits on it.
     */
    default boolean isRequired() {
        return isAvailable();
    }

    default boolean isGranted() {
        return isEnabledInSystem();
    }
}
