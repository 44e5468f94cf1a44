/*
 * Drives the connected-home notifications and the module status from scan events. Scan result
 * lists feed the new-devices notification, severity rises feed the vulnerability notification, and
 * scan start and stop events show or hide the scan tracker. currentSeverity is the shared state.
 * Between resets it only rises, and it is reset to ANY when a scan starts or protection is paused.
 * Together with the scan-running queries, it decides the status that refreshNotifications
 * publishes. While paused, device lists are ignored and both alert notifications are hidden, yet
 * severity still rises and the status still refreshes.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class DeviceNotificationManager extends MainEventHandler {
    public ScanNotification deviceTracker = new ScanNotification();
    public DismissibleNotification newDevicesNotification;
    public DismissibleNotification vulnerabilityNotification;
    public LicenseRequest promoNotification;
    /**
     * Set only by onPauseChanged; it is checked before showing the device or vulnerability
     * notifications.
     */
    public boolean paused;
    /**
     * Highest severity seen since the last reset; ANY is the reset value.
     */
    public SyncStatus.Code currentSeverity;

    public DeviceNotificationManager() {
        DismissibleNotification dismissibleNotification = new DismissibleNotification("NEW_DEVICES_FOUND_NOTIFICATION");
        // Both alert notifications start at ATTENTION severity and are suppressed once clicked;
        // the promo is also closable by the user and uses INFORMATION.
        CardModel.Severity notificationSeverity = CardModel.Severity.ATTENTION;
        dismissibleNotification.addAction(notificationSeverity);
        dismissibleNotification.setSuppressOnClick(true);
        this.newDevicesNotification = dismissibleNotification;
        DismissibleNotification vulnerabilities = new DismissibleNotification("NEW_VULNERABILITIES_NOTIFICATION");
        vulnerabilities.addAction(notificationSeverity);
        vulnerabilities.setSuppressOnClick(true);
        this.vulnerabilityNotification = vulnerabilities;
        LicenseRequest promo = new LicenseRequest("CONNECTED_HOME_PROMO");
        promo.setClosableByUser(true);
        promo.setSuppressOnClick(true);
        promo.addAction(CardModel.Severity.INFORMATION);
        this.promoNotification = promo;
        this.paused = false;
        this.currentSeverity = SyncStatus.Code.ANY;
    }

    /**
     * Called on pause, so the promo card is cancelled together with the hidden alert notifications
     * before PROMO_SEEN is posted.
     */
    public final void dispatchPromoEvent() {
        this.promoNotification.cancel();
        EventBus3.createTask(PromoEvents.PROMO_SEEN);
    }

    public final boolean hasPremiumSubscription() {
        // Gates the detailed status in refreshNotifications; the result comes from the
        // NetworkUtils module's isWifiConnected.
        return ServiceLocator2.getModule(NetworkUtils.class).isWifiConnected();
    }

    public final void setPromoVisible(boolean visible) {
        // The visibility flag is stored on the card before create is called.
        this.promoNotification.setPremiumLicense(visible);
        this.promoNotification.create();
    }

    public final void showDeviceNotification(List<DeviceInfo> list) {
        int newCount = 0;
        // A null or empty list changes nothing, and neither does a list with no NEW devices; this
        // method never hides the notification.
        if (!CollectionUtils.isNullOrEmpty(list)) {
            int onlineCount = 0;
            for (DeviceInfo deviceInfo : list) {
                if (DeviceInfo.TrustStatus.NEW == deviceInfo.getStatus()) {
                    newCount++;
                }
                if (deviceInfo.isOnline()) {
                    onlineCount++;
                }
            }
            if (newCount > 0) {
                Bundle bundle = new Bundle();
                // COUNT is the number of online devices of any status, not the list size. Example:
                // A is NEW and online, B is not NEW but online, and C is NEW but offline; this
                // gives COUNT 2 and NEW_COUNT 2.
                bundle.putInt("COUNT", onlineCount);
                bundle.putInt("NEW_COUNT", newCount);
                this.newDevicesNotification.addOptions(bundle);
                this.newDevicesNotification.setShown(true);
            }
        }
    }

    @Handler(declaredIn = ProtectionSettings.class, key = "${1092}")
    public void hidePromoNotification() {
        setPromoVisible(false);
    }

    @Override
    public void onStartup() {
        // Passes this handler and the listed preference keys to EventBus3 under stateChanged, then
        // computes the first status before subscribing to scan results.
        EventBus3.sendWithOptions(this, SettingsKeys8.stateChanged, PreferenceKeys2.UPDATE_INFO_SETTING, PreferenceKeys2.KEY_SETTING,
                PreferenceKeys2.KEY_SETTING_22);
        refreshNotifications();
        ServiceLocator2.getService(NetworkScanController.class).getScanResults().subscribe(new ObserverCallback<List<DeviceInfo>>() {
            @Override
            public void onChanged(List<DeviceInfo> list) {
                // Lists that arrive while paused are dropped, not kept, so unpausing does not
                // replay them.
                if (DeviceNotificationManager.this.paused) {
                    return;
                }
                DeviceNotificationManager.this.showDeviceNotification(list);
            }
        });
    }

    @Handler(declaredIn = NotificationKeys.class, key = "${1094}")
    public void openDeviceScreen() {
        PageNavigator.openPageKeepStackWithArgs(ConnectedHomeFragment.class, null);
    }

    @Handler(declaredIn = NotificationKeys.class, key = "${1095}")
    public void openDeviceSummary() {
        PageStackBuilder builder = PageStackBuilder.create();
        builder.addPage(ConnectedHomeFragment.class);
        builder.addPage(ConnectedHomeScanFragment.class);
        PageNavigator.openPagesStack(builder.getPages());
    }

    @Handler(declaredIn = NotificationKeys.class, key = "${1096}")
    public void openVulnerabilityScreen() {
        PageNavigator.openPageKeepStackWithArgs(OnboardingFlowFragment.class, null);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1171}")
    public void onScanEvent(NetworkScanProgress networkScanEvent) {
        this.deviceTracker.showNetworkScan(networkScanEvent);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1175}")
    public void onSeverityChanged(ScanResultEntry scanResultEntry) {
        this.deviceTracker.showDeviceScan(scanResultEntry);
        // Only a strictly higher priority counts; an equal or lower one leaves the severity and
        // the notifications as they are. Even while paused, the severity is raised and the status
        // refreshed; only showing the notification is skipped.
        if (this.currentSeverity.getPriority() < scanResultEntry.getMode().getPriority()) {
            this.currentSeverity = scanResultEntry.getMode();
            refreshNotifications();
            if (this.paused) {
                return;
            }
            // CRITICAL maps to the security-risk style, and every other raised severity maps to
            // ATTENTION.
            this.vulnerabilityNotification.addAction(this.currentSeverity == SyncStatus.Code.CRITICAL ? CardModel.Severity.SECURITY_RISK : CardModel.Severity.ATTENTION);
            this.vulnerabilityNotification.setShown(true);
        }
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1170}")
    public void onScanStarted(TaskState taskState) {
        if (TaskState.STARTED == taskState) {
            // A new scan starts again from ANY, so its own severities can raise the notification
            // again.
            this.currentSeverity = SyncStatus.Code.ANY;
            this.deviceTracker.show();
        } else if (!EventBus3.createTask(ScanCommands.IS_ACTIVE).getResult().booleanValue()) {
            this.deviceTracker.hide();
        }
        refreshNotifications();
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1174}")
    public void onStateChanged(TaskState taskState) {
        // Unlike onScanStarted, any state other than STARTED hides the tracker without checking
        // for an active scan.
        if (TaskState.STARTED != taskState) {
            this.deviceTracker.hide();
        }
        refreshNotifications();
    }

    @Handler(declaredIn = ProtectionSettings.class, key = "${1091}")
    public void onPauseChanged(boolean paused) {
        this.paused = paused;
        // Unpausing only clears the flag; hidden notifications come back only through later
        // events.
        if (paused) {
            this.newDevicesNotification.setShown(false);
            this.vulnerabilityNotification.setShown(false);
            this.currentSeverity = SyncStatus.Code.ANY;
            refreshNotifications();
            dispatchPromoEvent();
        }
    }

    @Handler(declaredIn = ProtectionSettings.class, key = "${1093}")
    public void showPromoNotification() {
        setPromoVisible(true);
    }

    @Handler(declaredIn = ProtectionSettings.class, key = "${566}")
    public void refreshNotifications() {
        // PREMIUM_REQUIRED takes precedence. Otherwise, when hasPremiumSubscription holds, the
        // status comes from the severity and progress mapping; if it does not hold, the status
        // stays NORMAL whatever the severity.
        AttentionStatus moduleStatus = AttentionStatus.NORMAL;
        if (ActiveUser.isPremiumRequired()) {
            moduleStatus = AttentionStatus.PREMIUM_REQUIRED;
        } else if (hasPremiumSubscription()) {
            boolean scanRunning = EventBus3.createTask(ScanEvents.IS_RUNNING).getResult().booleanValue();
            boolean scanActive = EventBus3.createTask(ScanCommands.IS_ACTIVE).getResult().booleanValue();
            moduleStatus = resolveNotificationState(this.currentSeverity, scanRunning || scanActive);
        }
        // The status and its derived status type are published as two separate settings.
        EventBus3.updateParamsIfChanged(ProtectionSettings.moduleStatusSetting, moduleStatus);
        EventBus3.updateParamsIfChanged(ProtectionSettings.threatSeveritySetting, moduleStatus.toStatusType());
    }

    public final AttentionStatus resolveNotificationState(SyncStatus.Code code, boolean inProgress) {
        // WARNING and CRITICAL each pick their own pair, while any other code, or null, keeps the
        // plain pair. Example: WARNING while a scan runs gives
        // BACKGROUND_PROGRESS_ATTENTION_REQUIRED, and ANY with no scan gives NORMAL.
        AttentionStatus moduleStatus = inProgress ? AttentionStatus.BACKGROUND_PROGRESS : AttentionStatus.NORMAL;
        if (code != null) {
            switch (code) {
                case WARNING:
                    moduleStatus = inProgress ? AttentionStatus.BACKGROUND_PROGRESS_ATTENTION_REQUIRED : AttentionStatus.ATTENTION_REQUIRED;
                    break;
                case CRITICAL:
                    moduleStatus = inProgress ? AttentionStatus.BACKGROUND_PROGRESS_SECURITY_RISK : AttentionStatus.SECURITY_RISK;
                    break;
                default:
                    break;
            }
        }
        return moduleStatus;
    }
}
