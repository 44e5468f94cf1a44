/*
 * Keeps, per group, a list of items reported by permission events and one status object that is
 * shown while at least one of those items passes the listSetting check. Events add or remove an
 * item and then refresh that group's status, creating it on first use from the subclass's
 * required-permission map. A settings change refreshes every group that has a status.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PermissionStatusMonitor extends AbstractFeatureHandler {
    public Map<CounterState, List<ReportEvent2>> itemsByGroup = new HashMap<>();
    public Map<CounterState, FeatureFragment> statusByGroup = new HashMap<>();
    public Map<String, Integer> requiredPermissions;

    public PermissionStatusMonitor() {
        // Runs the subclass implementation before the subclass's own field initializers, so it
        // must not depend on them.
        requiredPermissions = loadRequiredPermissions();
    }

    public abstract Map<String, Integer> loadRequiredPermissions();

    public final void updateStatus(CounterState targetGroup) {
        // Requires an entry for the group; the cast expects the stored FeatureFragment values to
        // be DismissibleNotification instances.
        DismissibleNotification status = (DismissibleNotification) statusByGroup.get(targetGroup);
        status.setShown(getGrantedItems(targetGroup).size() > 0);
    }

    public void refreshAllStatuses() {
        for (CounterState targetGroup : statusByGroup.keySet()) {
            updateStatus(targetGroup);
        }
    }

    public List<ReportEvent2> getGrantedItems(CounterState targetGroup) {
        List<ReportEvent2> result = new ArrayList<>();
        List<ReportEvent2> items = getItemsFor(targetGroup);
        if (items != null) {
            for (ReportEvent2 permission : items) {
                // An item counts when the listSetting query over its tags returns a non-empty
                // result.
                if (EventBus3.createTaskWithParams(ConfigTypes.listSetting, Arrays.asList(permission.getTags())).getResult().size() > 0) {
                    result.add(permission);
                }
            }
        }
        return result;
    }

    public List<ReportEvent2> getItemsFor(CounterState target) {
        return itemsByGroup.get(target);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1585}")
    public void onSettingsChanged(String key) {
        refreshAllStatuses();
    }

    @Handler(declaredIn = PropertyKeys.class, key = "${958}")
    public void onPermissionEvent(ScanRule event) {
        // add or remove item
        CounterState targetGroup = event.getPriority();
        if (event.isEnabled()) {
            addPermissionItem(targetGroup, event.getCategory());
        } else {
            removePermissionItem(event.getPriority(), event.getCategory());
        }

        // update status
        if (!statusByGroup.containsKey(targetGroup)) {
            // The status map is keyed by the group itself, but the permission lookup uses the
            // group's string key.
            Integer permissionId = requiredPermissions.get(targetGroup.getKey());
            if (permissionId == null) {
                // Without a permission id no status is created, yet the item change above has
                // already been applied.
                Logger3.log(getClass(), "${1397}");
                return;
            } else {
                statusByGroup.put(targetGroup, new FeatureFragment("MISSING_PERMISSION", targetGroup, permissionId));
            }
        }

        updateStatus(targetGroup);
    }

    public final void addPermissionItem(CounterState targetGroup, ReportEvent2 item) {
        List<ReportEvent2> items = itemsByGroup.get(targetGroup);
        if (items == null) {
            items = new ArrayList<>();
            itemsByGroup.put(targetGroup, items);
        }

        // Keeps each item at most once per group.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public final void removePermissionItem(CounterState targetGroup, ReportEvent2 item) {
        List<ReportEvent2> items = itemsByGroup.get(targetGroup);
        if (items != null) {
            // An emptied list stays in the map; getGrantedItems then returns an empty list for
            // that group.
            items.remove(item);
        }
    }
}
