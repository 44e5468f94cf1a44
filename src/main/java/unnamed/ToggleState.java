package unnamed;

/**
 * The state of a setting check: whether the setting is on, and whether the user may change it
 * (false where a policy locks it).
 */
public class ToggleState extends SecurityStatus {
    public final boolean enabled;
    public final boolean editable;

    public ToggleState(boolean enabled, boolean editable) {
        this.enabled = enabled;
        this.editable = editable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEditable() {
        return editable;
    }
}
