/*
 * Switchable state keyed by the device-audit debug mode flag, with its initial value taken from
 * EventBus. Switching on registers one content observer and switching off unregisters it; the null
 * field makes repeated calls harmless.
 */
package unnamed;

import android.database.ContentObserver;

public class SettingsObserverTask extends SwitchableState {
    public ContentObserver contentObserver;

    public SettingsObserverTask() {
        super(DeviceAuditSettings.deviceAuditDebugModeActive);
    }

    @Override
    public ToggleState createState() {
        return new BooleanSwitchState(EventBus.getStateValue());
    }

    @Override
    public void applyOn() {
        if (contentObserver == null) {
            contentObserver = EventBus.registerObserver(2, SettingsKeys5.secondConfigValue);
        }
    }

    @Override
    public void applyOff() {
        if (contentObserver != null) {
            EventBus.unregisterObserver(contentObserver);
            contentObserver = null;
        }
    }
}
