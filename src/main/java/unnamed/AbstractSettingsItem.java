package unnamed;

/**
 * One device check of the security checks that anti-theft uploads to the portal (see
 * {@link CheckType#getProviders()}): a switchable state whose subclass reads the device setting.
 * The check is supported where the subclass can toggle it, and has a problem while it is watched
 * and the setting is off.
 */
public abstract class AbstractSettingsItem extends SwitchableState {

    public AbstractSettingsItem(Preference<Boolean> keySource) {
        super(keySource);
    }

    /**
     * Whether the check is watched: its switch is on and it is supported.
     */
    public boolean isEnabled() {
        return isActive();
    }

    /**
     * Whether the check applies on this device.
     */
    public boolean isSupported() {
        return canToggle();
    }

    /**
     * Whether the user cannot change the setting from the check.
     */
    public boolean isReadOnly() {
        return !canToggle();
    }

    /**
     * A watched check whose setting is off.
     */
    public boolean isProblem() {
        return isActive() && !isStateOn();
    }

    /**
     * The last read state of the setting, read now when there is none yet.
     */
    public ToggleState getStatus() {
        ToggleState state = getCachedState();
        return state != null ? state : updateState();
    }

    /**
     * Reads the setting again while the check is watched.
     */
    @Override
    public void applyOn() {
        updateState();
    }

    /**
     * A check that is not watched forgets the last state.
     */
    @Override
    public void applyOff() {
        reset();
    }
}
