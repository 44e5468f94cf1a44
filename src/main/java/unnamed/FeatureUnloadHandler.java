package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Handler of the activity log module (FeatureModule registers it beside the log's loader and the
 * handlers that write log records). The log (ItemListViewModel.addItem) announces each new record
 * with EventKeys.LATEST_ITEM, and the open log list (ThreatListViewModel) reloads on
 * ThreatEvents.changed; nothing joined the two. This handler turns each new record into its row
 * (ScannerFactory, as ActivityLogLoader does) and posts it as changed; records that no row shows
 * are left out.
 */
public class FeatureUnloadHandler extends MainEventHandler {

    @Handler(declaredIn = EventKeys.class, key = "LATEST_ITEM")
    public void onRecordAdded(ListEntry record) {
        if (record != null) {
            ActivityLogItem item = ScannerFactory.scan(record);
            if (item != ActivityLogItem.EMPTY) {
                EventBus3.postWithParams(ThreatEvents.changed, item);
            }
        }
    }
}
