/*
 * Each handler builds a ListEntry for one log event type, fills in the fields specific to that
 * event, and hands it to an EventForwarder2 component fetched fresh on every call. Only the
 * unlock-attempt handler carries the PremiumMode and PortalActive annotations.
 */
package unnamed;

import com.quanorix.ems.antitheft.core.handlerannotations.PortalActive;
import com.quanorix.ems.antitheft.core.handlerannotations.PremiumMode;
import com.quanorix.framework.commands.Handler;

/**
 * Reports unlock attempts, SIM changes and device locks through the {@link EventForwarder2} module.
 */
public class UnlockReportFeature extends AbstractFeatureHandler
{

    @PremiumMode
    @PortalActive
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1489}")
    private void reportUnlockAttempt() {
        EventForwarder2 eventForwarder2 = getComponent(EventForwarder2.class);
        ListEntry listEntry = new ListEntry(LogEventType.UNLOCK_ATTEMPT);
        // Each unlock-attempt event is recorded as an enabled entry with a count of 1.
        listEntry.setEnabled(true);
        listEntry.setCount(1);
        eventForwarder2.handleEvent(listEntry);
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${204}")
    private void reportSimChanged(String simSerial) {
        EventForwarder2 eventForwarder2 = getComponent(EventForwarder2.class);
        ListEntry listEntry = new ListEntry(LogEventType.SIM_CHANGED);
        // The SIM serial travels in the entry's title field.
        listEntry.setTitle(simSerial);
        eventForwarder2.handleEvent(listEntry);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1497}")
    public void reportDeviceLocked(int lockType) {
        // Lock type 6 produces no report; any other value is stored in the count field.
        if (lockType != 6) {
            EventForwarder2 eventForwarder2 = getComponent(EventForwarder2.class);
            ListEntry listEntry = new ListEntry(LogEventType.DEVICE_LOCKED);
            listEntry.setCount(lockType);
            // The title carries the currently stored lock state, converted to text.
            listEntry.setTitle(String.valueOf(getStateComponent().get(UpgradeSettings.lockState)));
            eventForwarder2.handleEvent(listEntry);
        }
    }
}
