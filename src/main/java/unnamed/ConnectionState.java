/*
 * Holds three connection values set once in the constructor: an active flag, a locked flag, and a
 * decision that is enabled, disabled or not decided.
 */
package unnamed;

public class ConnectionState {
    public enum TriState {
        ENABLED,
        DISABLED,
        NOT_DECIDED;
    }

    public TriState decision;

    public boolean locked;
    public boolean active;

    public ConnectionState(boolean active, boolean locked, TriState decision) {
        this.active = active;
        this.locked = locked;
        this.decision = decision;
    }

    public TriState getDecision() {
        return decision;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isActive() {
        return active;
    }
}
