/*
 * Tracks the unknown-sources audit setting as a switchable state whose value comes from EventBus's
 * unknown-sources state.
 */
package unnamed;

import android.database.ContentObserver;

public class ObservingDataSource extends SwitchableState {

    public ContentObserver observer;

    public ObservingDataSource() {
        super(DeviceAuditSettings.deviceAuditUnknownSourcesActive);
    }

    @Override
    public ToggleState createState() {
        return new BooleanSwitchState(EventBus.getUnknownSourcesState());
    }

    @Override
    public void applyOn() {
        // The null check stops repeated applyOn calls from registering a second observer. applyOff
        // clears the field so that a later applyOn registers again.
        if (observer == null) {
            observer = EventBus.registerObserver(1, SettingsKeys5.thirdConfigValue);
        }
    }

    @Override
    public void applyOff() {
        if (observer != null) {
            EventBus.unregisterObserver(observer);
            observer = null;
        }
    }
}
