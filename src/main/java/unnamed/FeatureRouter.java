package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureRouter extends PermissionStatusMonitor {

    @Handler(declaredIn = FeatureKeys.class, key = "${792}")
    public void openFeatureScreen(CounterState counterState) {
        // When no item is available, statuses are refreshed and FEATURE_UNAVAILABLE is queued; no
        // page is opened.
        if (isFeatureUnavailable(counterState)) {
            refreshAllStatuses();
            getViewModel2(TaskQueueAdapter.class).execute(SettingsKeys8.FEATURE_UNAVAILABLE, null);
        } else {
            Bundle args = new Bundle();
            // The page receives every item from getItemsFor, although availability is judged by
            // getGrantedItems.
            List<ReportEvent2> items = getItemsFor(counterState);
            ProtoMessage2 feature = new ProtoMessage2(counterState, items);
            BundleUtils.putObject(args, "KEY_FEATURE", feature);

            // The host page opens only when at least one item is forced; otherwise the detail page
            // opens.
            PageNavigator.openPageKeepStackWithArgs(
                    hasEnabledSection(feature) ? FeatureHostFragment.class : FeatureDetailFragment.class,
                    args);
        }
    }

    /**
     * Returns on the first forced item; an empty item list gives false.
     */
    public final boolean hasEnabledSection(ProtoMessage2 feature) {
        for (ReportEvent2 item : feature.getItems()) {
            if (item.isForced()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Map<String, Integer> loadRequiredPermissions() {
        // Keys are permission names, so a later put with the same name replaces the earlier
        // number. The numbers skip values when a flag is off.
        Map<String, Integer> permissions = new HashMap<>();
        permissions.put("license_activation", 1);

        if (FeatureFlags2.getInstance2().hasAntispam) {
            permissions.put(PermissionConstants2.ANTISPAM_GROUP.getKey(), 2);
        }

        permissions.put(PermissionGroups2.ANTIVIRUS_GROUP.getKey(), 3);
        if (FeatureFlags2.getInstance2().hasAntitheftSms) {
            permissions.put(AntitheftPermissions.antitheftSmsPermission.getKey(), 4);
        }
        permissions.put(AntitheftPermissions.antitheftPortalPermission.getKey(), 5);
        // Both SIM guard groups share this key. Their choice asks the trial state, which is not
        // registered yet when this runs from the constructor at start.
        permissions.put(AntitheftPermissions.simGuardPermission.getKey(), 6);

        permissions.put(AntitheftPermissions.antitheftLocationPermission.getKey(), 9);
        // The app lock's intruder alert posts its camera item under this group (IntruderAlertFeature).
        permissions.put(FeaturePermission.INTRUDER_ALERT.getKey(), 10);

        if (FeatureFlags2.getInstance2().hasProtectionMonitor) {
            permissions.put(ProtectionMonitorPermissions.protectionMonitorLocationPermission.getKey(), 7);
            permissions.put(ProtectionMonitorPermissions.protectionMonitorSmsIntelligencePermission.getKey(), 8);
        }

        return permissions;
    }

    @Handler(declaredIn = PropertyKeys.class, key = "${959}")
    private boolean isFeatureUnavailable(CounterState fnDef) {
        return getGrantedItems(fnDef).size() == 0;
    }
}
