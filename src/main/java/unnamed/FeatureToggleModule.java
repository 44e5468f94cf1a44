/*
 * Passes the enabled flag straight to the PeriodicControl router that getRouter returns.
 */
package unnamed;

public class FeatureToggleModule extends ComponentBase {
    public void setFeatureEnabled(boolean enabled) {
        PeriodicControl scanRouter = getRouter(PeriodicControl.class);
        scanRouter.setEnabled(enabled);
    }
}
