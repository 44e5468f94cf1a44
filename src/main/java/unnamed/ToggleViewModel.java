/*
 * Reads and sets a feature's enabled flag by delegating each call to the IntruderAlert obtained
 * from getRouter.
 */
package unnamed;

public class ToggleViewModel extends ComponentBase {
    public final IntruderAlert getToggle() {
        return getRouter(IntruderAlert.class);
    }

    public boolean isFeatureEnabled() {
        return getToggle().isEnabled();
    }

    public void setFeatureEnabled(boolean enabled) {
        getToggle().setEnabled(enabled);
    }
}
