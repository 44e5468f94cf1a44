package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Listener of the protection state. ProtectionFeatureState (registered beside it) posts
 * ProtectionEvents.STATE_CHANGED whenever a protection is turned on or off or the licence or
 * device state it depends on changes, and nothing handled it. This listener has every protection
 * status computed again (SettingsKeys8.stateChanged, the core state change that
 * ProtectionStatusUpdater, ProtectionStatusController and the notification managers answer), so
 * the dashboard and the notifications show the new state.
 */
public class StateChangeListener extends AbstractFeatureHandler {

    @Handler(declaredIn = ProtectionEvents.class, key = "PROTECTION_STATE_CHANGED")
    public void onProtectionStateChanged() {
        getCoreComponent().execute(SettingsKeys8.stateChanged, null);
    }
}
