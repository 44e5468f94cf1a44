package unnamed;

/**
 * The module that runs a periodic check while enabled (PeriodicTaskController).
 */
public interface PeriodicControl extends BaseCallback {
    void setEnabled(boolean enabled);
}
