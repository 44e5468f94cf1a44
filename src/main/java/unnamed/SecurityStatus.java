package unnamed;

/**
 * The state of one security check as the security module reports it (see
 * {@link SecurityStatusItem#getSource()}); each kind of check has its own subclass, such as
 * {@link ToggleState} for a setting that is on or off.
 */
public abstract class SecurityStatus {
}
