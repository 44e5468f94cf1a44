package unnamed;

/**
 * Feature that can be switched on or off and is told when an app that could be locked (a
 * candidate) comes to the foreground.
 */
public interface ToggleFeature extends BaseCallback {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void onStateChanged(LockedAppInfo app);
}
