package unnamed;

import com.quanorix.framework.proguard.NotObfuscable;

/**
 * Why the anti-theft device state was last changed. Stored in settings, so the constant names are
 * kept.
 */
@NotObfuscable
public enum StateReason {
    NONE,
    PASSWORD_FAILED,
    PORTAL_REQUEST,
    UNKNOWN_SIM,
    DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE
}
