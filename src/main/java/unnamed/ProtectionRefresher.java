package unnamed;

/**
 * Tells the app that the app lock was turned on or off (ProtectedAppsManager.refreshProtection
 * calls refresh after every change and at start). It posts ProtectionEvents.STATE_CHANGED, as
 * ProtectionFeatureState does when the other protections change, so the protection status on the
 * dashboard and the reminders about protections that are off are worked out again.
 */
public class ProtectionRefresher extends AbstractFeatureHandler implements BaseCallback {

    /**
     * Has every protection status worked out again.
     */
    public void refresh() {
        getCoreComponent().execute(ProtectionEvents.STATE_CHANGED, null);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ProtectionRefresher.class;
    }
}
