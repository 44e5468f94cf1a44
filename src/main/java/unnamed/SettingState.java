package unnamed;

/**
 * State of a protection setting: switched off, switched on, or not configured yet (which the web
 * protection treats like on).
 */
public enum SettingState {
    DISABLED,
    ENABLED,
    NOT_SET
}
