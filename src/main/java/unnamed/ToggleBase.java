package unnamed;

/**
 * One chip of the activity-log filter: it can be switched on and off and tells whether a log item
 * falls under it.
 */
public abstract class ToggleBase {
    public boolean enabled;

    public abstract boolean matches(Object objectToCheck);

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
