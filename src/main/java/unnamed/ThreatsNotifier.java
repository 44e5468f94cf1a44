/*
 * Keeps the latest non-deep scan result and keeps a threats-found notification in step with the
 * current issue list. Handlers react to scan starts and results, changes to detection settings,
 * resolved-item updates and changes to the issue list. Scan events store or clear the result and
 * publish boolean flags, and several handlers finish by calling refreshNotification. That method
 * reads the issue list and the computed issue state, then shows or updates the notification when
 * there are issues and the state allows it, and hides it otherwise.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ThreatsNotifier extends MainEventHandler implements ComponentProvider4 {
    /**
     * Set through its handler; while it is false, onScanResult does not keep results.
     */
    public boolean enabled;
    public ScanResult3 scanResult = null;
    public DismissibleNotification notification;
    {
        // The instance initializer creates the notification before any handler can refresh it.
        notification = new DismissibleNotification("THREATS_FOUND");
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${380}")
    private void onIssuesChanged(List<RecordItem> items) {
        refreshNotification();
    }

    /**
     * Returns 2 or 1 when the value from vdi is true and the result from adv is not deep, choosing
     * by the value from vui. Otherwise it returns 3 if a result is kept, and 0 if not. Example:
     * vdi false with a kept result gives 3.
     */
    @Handler(declaredIn = PropertyKeys2.class, key = "${367}")
    public Integer getIssueState() {
        int condition = -1;
        boolean onAccessFeatureEnabled = getSettingsModule().enqueue(ValueConverters.vdi).getResult();
        if (onAccessFeatureEnabled) {
            // lastResult is dereferenced directly, so this path needs the queried result to be
            // non-null.
            ScanResult3 lastResult = getSettingsModule().enqueue(ValueConverters.adv).getResult();
            if (!lastResult.isDeepScan()) {
                boolean onAccessScanRunning = getSettingsModule().enqueue(ValueConverters.vui).getResult();
                if (onAccessScanRunning) {
                    condition = 2;
                } else {
                    condition = 1;
                }
            }
        }
        if (condition == -1 && hasScanResult()) {
            condition = 3;
        }
        // -1 only marks "not yet decided"; callers never see it and get 0 instead.
        return condition == -1 ? 0 : condition;
    }

    @Handler(declaredIn = PropertyKeys2.class, key = "${370}")
    public void onScanCleared() {
        scanResult = null;
        getSettingsModule().publish(ProtectionSettings2.I, false);
    }

    @Override
    public void onStartup() {
        super.onStartup();
        // observeForever has no lifecycle owner, so this observer stays registered until it is
        // removed.
        getRouter(ListStream.class).getThreatListObservable().observeForever(this::updateResolvedItems);
    }

    @Handler(declaredIn = AppEvents2.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    public void onDetectionSettingsChanged() {
        // Only a kept result is filtered again with the flags from FeatureSettingsBridge; J is
        // then cancelled.
        if (scanResult != null) {
            FeatureSettingsBridge config = getPresenter(FeatureSettingsBridge.class);
            scanResult.setFilters(config.isDefaultEnabled(),
                    config.isFeatureEnabled());
            getSettingsModule().cancel(ProtectionSettings2.J);
        }

        // The command2 task is requested whether or not a result is kept.
        getSettingsModule().enqueue(ValueConverters.command2).getResult();
    }

    public final void updateResolvedItems(List<RecordItem> list) {
        if (list != null) {
            applyResolved(list);
            getSettingsModule().cancel(ProtectionSettings2.J);
        }
    }

    /**
     * The worst status decides the type: critical gives SECURITY_RISK, warning gives ATTENTION and
     * anything else gives INFORMATION.
     */
    public final CardModel.Severity getNotificationType(List<RecordItem> scanResultItems) {
        CardModel.Severity type = CardModel.Severity.INFORMATION;
        ThreatSeverity2.Level level = ThreatUtils.getWorstScanStatus(scanResultItems);
        if (level == ThreatSeverity2.Level.SCAN_CRITICAL) {
            type = CardModel.Severity.SECURITY_RISK;
        } else if (level == ThreatSeverity2.Level.SCAN_WARNING) {
            type = CardModel.Severity.ATTENTION;
        }
        return type;
    }

    /**
     * Returns the kept scan result, or null if there is none.
     */
    @Handler(declaredIn = PropertyKeys2.class, key = "${369}")
    public ScanResult3 getScanResult() {
        return scanResult;
    }

    @Handler(declaredIn = AppEvents2.class, key = "${402}")
    public void onScanResult(ScanResult3 result) {
        // BOOLEAN_B goes false on every result, undoing the value that onScanStarted published.
        getSettingsModule().publish(ProtectionSettings2.BOOLEAN_B, false);
        // Deep-scan results, and results that arrive while disabled, are not kept, but the
        // notification is still refreshed.
        if (!result.isDeepScan() && enabled) {
            this.scanResult = result;
            getSettingsModule().publish(ProtectionSettings2.I, true);
        }
        refreshNotification();
    }

    /**
     * For each main item, copies the index from the first resolved item whose fields match; a main
     * item with no match keeps its index. Once an item has an index, ScanResult3 no longer counts
     * it as active.
     */
    public final void applyResolved(List<RecordItem> resolvedItems) {
        if (scanResult != null) {
            for (RecordItem itemResult : scanResult.getMainItems()) {
                for (RecordItem resolved : resolvedItems) {
                    if (itemResult.matchesFields(resolved)) {
                        itemResult.setIndex(resolved.getIndex());
                        break;
                    }
                }
            }
        }
    }

    @Handler(declaredIn = AppEvents2.class, key = "${401}")
    public void onScanStarted(FrameRequest scanRequest) {
        this.scanResult = null;
        // B is published true only for requests that are not dirty, the same value ScanResult3
        // stores as deepScan.
        getSettingsModule().publish(ProtectionSettings2.BOOLEAN_B, !scanRequest.isDirty());
        getSettingsModule().publish(ProtectionSettings2.I, false);

        refreshNotification();
    }

    @Handler(declaredIn = PropertyKeys2.class, key = "${368}")
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @SuppressWarnings("unchecked")
    public final void refreshNotification() {
        List<RecordItem> list = (List<RecordItem>) getSettingsModule().enqueue(ValueConverters.listOutput).getResult();
        // Any state other than 0 or 3 blocks the notification; for example, state 2 hides it even
        // when there are items.
        boolean hasIssues = getIssueState() != 0 && getIssueState() != 3;

        // The options carry the list size and whether any entry is unsafe; the action's severity
        // comes from the worst status in the list.
        if (list != null && list.size() > 0 && !hasIssues) {
            Bundle options = new Bundle();
            options.putInt("ISSUES_COUNT", list.size());
            options.putBoolean("CONTAINS_DETECTIONS", ThreatUtils.hasUnsafeEntry(list));
            notification.addOptions(options);
            notification.addAction(getNotificationType(list));

            // A notification that already exists is updated in place rather than shown again.
            if (notification.isCreated()) {
                notification.update();
            } else {
                notification.show();
            }
        } else {
            notification.hide();
        }
    }

    public final boolean hasScanResult() {
        return this.scanResult != null;
    }
}
