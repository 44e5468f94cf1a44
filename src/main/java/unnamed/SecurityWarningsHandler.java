/*
 * Turns audit items that can toggle and are switched on into ListEntry warnings and forwards each
 * new one to EventForwarder2. collectWarnings runs as a command handler and reads the item set
 * from the core component. It builds an entry for each item type, adding operator, memory or
 * network detail where available. Each forwarded entry is recorded in reportedEntries, so an equal
 * warning is not sent twice.
 */
package unnamed;

import android.net.wifi.WifiInfo;

import com.quanorix.framework.commands.Handler;

import java.util.HashSet;
import java.util.Set;

public class SecurityWarningsHandler extends AbstractFeatureHandler {

    public Set<ListEntry> reportedEntries = new HashSet<>();

    @Handler(declaredIn = SettingKeys5.class, key = "${313}")
    public void collectWarnings() {
        // The result is cast unchecked to a set of AuditItemType, so a set of another type fails
        // during iteration.
        for (AuditItemType auditItemType : (Set<AuditItemType>) getCoreComponent().enqueue(PreferenceKeys3.settingSet).getResult()) {
            ListEntry listEntry = null;
            SwitchableState state = auditItemType.getState();
            // Only items whose check is on and finds its issue produce a warning.
            if (state.canToggle() && state.isStateOn()) {
                switch (auditItemType) {
                    case CELLULAR_ROAMING:
                        listEntry = new ListEntry(LogEventType.CELL_ROAMING);
                        listEntry.setTitle(getComponent(SimInfoProvider.class).getNetworkOperatorName());
                        break;
                    case DATA_ROAMING:
                        listEntry = new ListEntry(LogEventType.DATA_ROAMING);
                        listEntry.setTitle(getComponent(SimInfoProvider.class).getNetworkOperatorName());
                        break;
                    case DEBUG_MODE:
                        listEntry = new ListEntry(LogEventType.DEBUG_MODE);
                        break;
                    case MEMORY:
                        // MEMORY items must carry a DetailedStatus whose details are a
                        // MemoryWarningStatus, or these casts throw.
                        MemoryWarningStatus memoryStatus = (MemoryWarningStatus) ((DetailedStatus) state).getDetails();
                        listEntry = new ListEntry(LogEventType.LOW_MEMORY);
                        // The cast narrows the available memory to an int.
                        listEntry.setCount((int) memoryStatus.getAvailableMemory());
                        break;
                    case UNKNOWN_SOURCES:
                        listEntry = new ListEntry(LogEventType.UNKNOWN_SOURCES);
                        break;
                    case WIFI_CONNECTION:
                        WifiInfo connectionInfo = getRouter(WifiStateModule.class).getConnectionInfo();
                        // With no connection info, no entry is made and nothing is forwarded for
                        // this item.
                        if (connectionInfo != null) {
                            listEntry = new ListEntry(LogEventType.OPEN_WIFI);
                            listEntry.setTitle(connectionInfo.getSSID());
                        }
                        break;
                    default:
                        break;
                }
                // Each warning is forwarded only once
                if (listEntry != null && !this.reportedEntries.contains(listEntry)) {
                    // Nothing here removes entries, so a warning equal to an earlier one stays
                    // suppressed for this handler's lifetime.
                    this.reportedEntries.add(listEntry);
                    getViewModel2(EventForwarder2.class).handleEvent(listEntry);
                }
            }
        }
    }
}
