package unnamed;

/**
 * The two mode toggles under which modules register their components: ENABLED for the full
 * (protection running) mode, DISABLED for the reduced mode.
 */
public enum BooleanFlag implements RegisteredComponent {
    ENABLED(true),
    DISABLED(false);

    private final boolean enabled;

    BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
