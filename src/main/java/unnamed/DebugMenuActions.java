/*
 * Debug-screen actions that each fake one state change: writing settings, enqueuing, executing or
 * cancelling keyed entries on the task queue, pushing sample threats and log events, and showing
 * notifications. The methods do not depend on one another, and none reads a result back.
 * Components are fetched anew on every call through getViewModel2, getPresenter, getRouter or
 * getLicenseComponent.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.commoncore.core.apphealth.library.countevent.database.AppHealthCountRecordsDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebugMenuActions extends ComponentBase {

    public void clearScanHistory() {
        getRouter(ActivationStatusRequester.class).activate("");
    }

    public void addWebsiteThreatEvents() {
        // All three web-threat records go under the same key and are stamped with the current
        // time. The first and third carry a proceed-anyway decision and the second has none, so
        // both record forms are covered.
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingsDefinitions.contactOutKey, new TaskRecord("www.malware.com", System.currentTimeMillis(), WebThreatType.MALWARE, "com.android.chrome", UserDecision.PROCEED_ANYWAY));
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingsDefinitions.contactOutKey, new TaskRecord("www.phishing.com", System.currentTimeMillis(), WebThreatType.PHISHING, "com.android.chrome"));
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingsDefinitions.contactOutKey, new TaskRecord("www.scam.com", System.currentTimeMillis(), WebThreatType.SCAM, "com.android.chrome", UserDecision.PROCEED_ANYWAY));
    }

    public void rewindLastUpdateTime() {
        // Stores a last-update time one millisecond before the version component's timestamp, then
        // cancels a setting through the license component.
        long currentTime = getPresenter(AndroidVersion.class).getTimestamp();
        getViewModel2(PropertyStoreAdapter.class).put(AntivirusSettings2.updaterLastUpdateTime, currentTime - 1L);

        getLicenseComponent().cancel(PreferenceKeys2.KEY_SETTING_37);
    }

    public void registerCallbackLogger() {
        // Only String results are shown as a toast; results of any other type are dropped.
        final BackgroundTask listener = new CallbackLoggerTask();

        listener.setListener((resultCode, result) -> {
            if (result instanceof String) {
                ActivityUtils.showToast((String) result);
            }
        });

        getViewModel2(TaskScheduler2.class).register(listener);
    }


    /**
     * Writing settings version 6 puts it above the default target of 2 in AppInitializer, so the
     * next startup upgrade pass does nothing. Anti-theft and SIM matching are switched on before
     * defaultsApplied is enqueued.
     */
    public void configureDefaultSettings() {

        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.settingsVersion, 6);
        getViewModel2(PropertyStoreAdapter.class).put(AntiTheftKeys.ACTIVE, true);
        getViewModel2(PropertyStoreAdapter.class).put(AntiTheftKeys.ACTIVE_SIM_MATCHING, true);

        getViewModel2(TaskQueueAdapter.class).enqueue(BaseKeys.defaultsApplied);
    }

    public void triggerDebugEvent() {
        getViewModel2(TaskQueueAdapter.class).cancel(PreferenceKeys2.debugEvent);
    }

    /**
     * Builds one entry per event type, carrying a title, a count, both, or neither, and repeats
     * some types with other values to cover variants. For example, THREAT_RESOLVED is sent with
     * counts 1, 0 and 3, LICENSE_CHANGED with 0 and 1, and NUMBER_BLOCKED with a title and with an
     * empty title.
     */
    public void sendSampleEvents() {
        final List<ListEntry> sampleEvents = new ArrayList<>();

        ListEntry e;

        e = new ListEntry(LogEventType.APP_UPDATED);
        e.setTitle("3.7.14");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.NUMBER_BLOCKED);
        e.setTitle("12345");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.NUMBER_BLOCKED);
        e.setTitle("");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.DETECTION_MODULES_UPDATED);
        e.setTitle("9999");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.FIRST_SCAN_SCAN_FINISHED);
        e.setCount(0);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.ON_CHARGER_SCAN_FINISHED);
        e.setCount(1);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.ON_DEMAND_SCAN_FINISHED);
        e.setCount(2);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.SCHEDULED_SCAN_FINISHED);
        e.setCount(0);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.APPLICATION_SCANNED);
        e.setTitle("Facebook");
        sampleEvents.add(e);

        // A second APPLICATION_SCANNED entry with the same title, this time adding a detection
        // subtitle, covering the case where an app is reported as infected.
        e = new ListEntry(LogEventType.APPLICATION_SCANNED);
        e.setTitle("Facebook");
        e.setSubtitle("0#@Teststring.Eicar");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.NEW_APP_SCANNED);
        e.setTitle("Instagram");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.FILE_SCANNED);
        e.setTitle("/sdcard/eicar.txt");
        e.setSubtitle("0#@Teststring.Eicar");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.THREAT_RESOLVED);
        e.setTitle("Eicar");
        e.setCount(1);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.THREAT_RESOLVED);
        e.setTitle("Eicar");
        e.setCount(0);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.THREAT_RESOLVED);
        e.setTitle("Eicar");
        e.setCount(3);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.BROWSER_INSTALLED);
        e.setTitle("Chrome");
        e.setCount(0);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.WEB_SITES_SCANNED);
        e.setCount(24);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.WEB_SITES_BLOCKED);
        e.setTitle("www.phishing.com");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.SMS_COMMANDS_USED);
        e.setTitle("siren");
        e.setSubtitle("+15550100000");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.SIM_CHANGED);
        e.setTitle("543534543534535");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.DEVICE_LOCKED);
        e.setCount(2);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.UNLOCK_ATTEMPT);
        e.setCount(5);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.LICENSE_CHANGED);
        e.setCount(0);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.LICENSE_CHANGED);
        e.setCount(1);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.BUY_LICENSE);
        e.setCount(365);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.REFERRAL_CODE_APPLIED);
        e.setCount(1);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.YOUR_REFERRAL_CODE_APPLIED);
        e.setCount(2);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.DATA_ROAMING);
        e.setTitle("Telecom");
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.CELL_ROAMING);
        e.setTitle("Telecom");
        sampleEvents.add(e);

        // UNKNOWN_SOURCES and DEBUG_MODE are sent with neither a title nor a count.
        e = new ListEntry(LogEventType.UNKNOWN_SOURCES);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.DEBUG_MODE);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.LOW_MEMORY);
        e.setCount(5);
        sampleEvents.add(e);

        e = new ListEntry(LogEventType.OPEN_WIFI);
        e.setTitle("example_open_wifi");
        sampleEvents.add(e);

        // The whole list is built first and then forwarded in list order, one event at a time.
        for (ListEntry s : sampleEvents) {
            getViewModel2(EventForwarder2.class).handleEvent(s);
        }
    }

    /**
     * Enqueues the same debug counter key as setDebugCounterSix, with the value 2 instead of 6.
     */
    public void setDebugCounterTwo() {
        getViewModel2(TaskQueueAdapter.class).enqueueWith(BaseKeys.debugCounter, 2);
    }

    public void setDebugCounterSix() {
        getViewModel2(TaskQueueAdapter.class).enqueueWith(BaseKeys.debugCounter, 6);
    }

    public void enableDebugFlag() {
        getViewModel2(TaskQueueAdapter.class).execute(FeatureSettings3.source398, true);
    }

    public void sendSampleThreat() {
        // Sets the value on the threats observable directly, so its observers receive a single
        // sample record.
        getRouter(SpyWareChecker.class).getThreatsObservable().setValue(new RecordItem("//path/1", "sample virus", "sample app", "com.sample.app"));
    }

    public void sendStoragePath() {
        ExternalMediaInfo exMediaInfo = new ExternalMediaInfo("/storage/AAAA-FFF");
        getLicenseComponent().execute(SettingKeys2.secondarySetting, exMediaInfo);
    }

    public void sendExternalMediaScan() {
        // An external-media scan result is built from a request with trigger EXTERNAL_MEDIA_SCAN,
        // passed two sample records through filterExcluded, and then executed under the primary
        // setting key.
        final FrameRequest externalMediaScanRequest = new FrameRequest(ScanResult3.ScanTrigger.EXTERNAL_MEDIA_SCAN, 2);
        final ScanResult3 exMediaScanResult = new ScanResult3(externalMediaScanRequest);

        exMediaScanResult.filterExcluded(Arrays.asList(
                new RecordItem("/storage/aaa/some_file", "twister"),
                new RecordItem("/storage/aaa/some_file2", "flood")
        ));

        getLicenseComponent().execute(SettingKeys2.primarySetting, exMediaScanResult);
    }

    public void sendTwistAppThreat() {
        getLicenseComponent().execute(FeatureSettings3.command406, new RecordItem("/some/path", "Twister", "My twisting app", "com.sample.twist"));
    }

    public void triggerAntiTheftEvent() {
        getViewModel2(TaskQueueAdapter.class).enqueue(PropertyKeys3.antiTheftEvent);
    }

    /**
     * Enqueues the same defaultsApplied key as configureDefaultSettings and does not touch the
     * debug counter key.
     */
    public void resetDebugCounter() {
        getViewModel2(TaskQueueAdapter.class).enqueue(BaseKeys.defaultsApplied);
    }

    public void clearCountRecords() {
        final AppHealthCountRecordsDatabase db = AppHealthCountRecordsDatabase.getInstance(getApplicationContext());

        // The deletion runs on a new thread, so this method returns before the records are gone.
        new Thread(() -> db.getCountRecordDao().deleteAll()).start();
    }

    public void triggerQueuedEvent() {
        getViewModel2(TaskQueueAdapter.class).enqueue(BaseKeys.queuedEvent);
    }

    public void clearEcpSeatId() {
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.ecpSeatId, "");
    }

    public void resetSettingsVersion() {
        // On the next startup that is not a first run, the upgrade pass sees 0 below the default
        // target of 2 and calls onUpgrade(0, 2) on every secondary item.
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.settingsVersion, 0);
    }

    public void refreshCache() {
        getRouter(ActivationStatusRequester.class).activateAndFetch();
    }

    public void resetFlagsToFalse() {
        // Turns off six protection flags and zeroes the notification interval; STATE_CHANGED is
        // cancelled only after all seven writes.
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.ANTIVIRUS_KEY, false);
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.ANTITHEFT_KEY, false);
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.ANTIPHISHING_KEY, false);
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.APPLOCK_KEY, false);
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.CALL_FILTER_KEY, false);
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.BANKING_PROTECTION_KEY, false);
        getViewModel2(PropertyStoreAdapter.class).put(ProtectionKeys.NOTIFICATION_INTERVAL_KEY, 0L);

        getViewModel2(TaskQueueAdapter.class).cancel(ProtectionEvents.STATE_CHANGED);
    }

    public void showDebugNotifications() {

        // One Bundle is shared by the first two notifications: the first gets it while it holds
        // true, then it is switched to false and passed to the second.
        final Bundle upgradeNotificationBundle = new Bundle();
        upgradeNotificationBundle.putBoolean("INTRODUCTION_UPGRADE_STATE", true);

        // Each notification built with an id gets a distinct one, from 1000 up to 1012. The last
        // three generic notifications are built without an id.
        final DismissibleNotification newAntithefNotification = new DismissibleNotification("SETUP_NEW_ANTITHEFT_NOTIFICATION", 1000);
        newAntithefNotification.addOptions(upgradeNotificationBundle);
        newAntithefNotification.addAction(CardModel.Severity.ATTENTION);
        newAntithefNotification.show();

        upgradeNotificationBundle.putBoolean("INTRODUCTION_UPGRADE_STATE", false);

        final DismissibleNotification newAntithefNotification2 = new DismissibleNotification("SETUP_NEW_ANTITHEFT_NOTIFICATION", 1001);
        newAntithefNotification2.addOptions(upgradeNotificationBundle);
        newAntithefNotification2.addAction(CardModel.Severity.INFORMATION);
        newAntithefNotification2.setClosableByUser(true);
        newAntithefNotification2.show();

        final DismissibleNotification threatsFoundNotification = new DismissibleNotification("THREATS_FOUND", 1002);
        final Bundle threatsFoundBundle = new Bundle();
        threatsFoundBundle.putInt("ISSUES_COUNT", 3);
        threatsFoundNotification.addOptions(threatsFoundBundle);
        threatsFoundNotification.addAction(CardModel.Severity.SECURITY_RISK);
        threatsFoundNotification.show();

        final OnDemandScanNotification notification = new OnDemandScanNotification();
        final ScanProgress progress = new ScanProgress();
        progress.setProgress(25, 350, 153, "Test Application");
        final ScanSnapshot scanSnapshot = new ScanSnapshot();
        scanSnapshot.update(progress, 2135L, false, null, ScanRequest.ScanType.SCAN_APPLICATIONS);
        notification.setScanProgress(scanSnapshot);

        final AccessScanNotification accessNotification = new AccessScanNotification();
        accessNotification.setCurrentObject("Test File");
        accessNotification.show();


        // notificationItem is reassigned for each following notification, and each one is shown
        // before the variable is reused.
        DismissibleNotification notificationItem = new DismissibleNotification("GPS", 1003);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        final Bundle bundle = new Bundle();
        bundle.putString("DEVICE_AUDIT_FEATURE", AuditItemType.GPS.name());
        notificationItem.addOptions(bundle);
        notificationItem.show();


        notificationItem = new DismissibleNotification("VERSION_CHECK_NOTIFICATION", 1004);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        notificationItem.setClosableByUser(true);
        notificationItem.setSuppressOnClick(true);
        notificationItem.show();

        notificationItem = new DismissibleNotification("NO_SUPPORTED_BROWSER_NOTIFICATION", 1005);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        notificationItem.show();

        notificationItem = new DismissibleNotification("SOME_UNPROTECTED_BROWSER_NOTIFICATION", 1006);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        notificationItem.show();

        notificationItem = new DismissibleNotification("NO_PROTECTED_BROWSER_NOTIFICATION", 1007);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        notificationItem.show();

        notificationItem = new DismissibleNotification("DEVICE_ADMIN_PERMISSION_NOTIFICATION", 1008);
        notificationItem.show();

        notificationItem = new DismissibleNotification("DATABASE_OUT_OF_DATE_NOTIFICATION", 1009);
        notificationItem.show();

        // A missing-permission notification for the anti-theft SMS permission, built through
        // FeatureFragment rather than DismissibleNotification.
        final FeatureFragment permissionNotification = new FeatureFragment("MISSING_PERMISSION", AntitheftPermissions.antitheftSmsPermission, 4);
        permissionNotification.show();

        notificationItem = new DismissibleNotification("REALTIME_PROTECTION_DISABLED_NOTIFICATION", 1010);
        notificationItem.show();

        final LicenseExpiryNotification licenseNotification = new LicenseExpiryNotification();
        licenseNotification.show();

        final PremiumExpiredNotification2 legacyPremExpNotification = new PremiumExpiredNotification2();
        legacyPremExpNotification.show();

        notificationItem = new DismissibleNotification("OPTIMIZATION_NOTIFICATION", 1011);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        notificationItem.show();

        notificationItem = new DismissibleNotification("EULA_AND_PRIVACY_NOTIFICATION", 1012);
        notificationItem.addAction(CardModel.Severity.ATTENTION);
        notificationItem.show();

        notificationItem = new DismissibleNotification("THIRTY_YEARS_NOTIFICATION");
        notificationItem.setClosableByUser(true);
        notificationItem.setSuppressOnClick(true);
        notificationItem.addAction(CardModel.Severity.INFORMATION);
        notificationItem.show();

        notificationItem = new DismissibleNotification("REFERRAL_CODE_NOTIFICATION");
        notificationItem.addAction(CardModel.Severity.INFORMATION);
        notificationItem.setSuppressOnClick(true);
        notificationItem.setClosableByUser(true);
        notificationItem.show();

        final MonthNotificationTask monthNotification = new MonthNotificationTask();
        monthNotification.setClosableByUser(true);
        monthNotification.setSuppressOnClick(true);
        monthNotification.addAction(CardModel.Severity.INFORMATION);
        monthNotification.show();

        notificationItem = new DismissibleNotification("SECURITY_REPORT_NOTIFICATION");
        notificationItem.setClosableByUser(true);
        notificationItem.setSuppressOnClick(true);
        notificationItem.addAction(CardModel.Severity.INFORMATION);
        notificationItem.show();
    }

    /**
     * Cancels two debug flags, sets the threat-scan enabled key and the protection feature key to
     * true, and enqueues debugFlagsApplied last.
     */
    public void setDebugFlags() {
        getViewModel2(TaskQueueAdapter.class).cancel(PreferenceKeys2.firstDebugFlag);
        getViewModel2(TaskQueueAdapter.class).cancel(PreferenceKeys2.secondDebugFlag);
        getViewModel2(TaskQueueAdapter.class).execute(ThreatScanSettings.enabledKey, Boolean.TRUE);
        getViewModel2(TaskQueueAdapter.class).enqueueWith(ProtectionSettings.featureEnabled, Boolean.TRUE);
        getViewModel2(TaskQueueAdapter.class).enqueue(SettingsKeys8.debugFlagsApplied);
    }

    public void triggerFrontendActivation() {
        // A bridged enqueue carries an activation type, a preference key and the event. The
        // background variant below also passes a Boolean flag and a text message.
        getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.WEB_ACTIVATION, PreferenceKeys.sectionKey, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION));
    }

    public void triggerBackgroundActivation() {
        getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.LICENSE_REFRESH_MODULE, PreferenceKeys.settingKey, new ActivationEvent(ActivationEvent.Source.BACKGROUND_ACTIVATION, Boolean.TRUE, "Triggered from debug screen"));
    }

    public void triggerSimpleEvent() {
        getViewModel2(TaskQueueAdapter.class).cancel(PreferenceKeys2.simpleEvent);
    }

    public void triggerActivationRequest() {
        // Sends the same frontend activation event as triggerFrontendActivation, but through
        // execute on LICENSE_SETTING instead of a bridged enqueue.
        getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.LICENSE_SETTING, new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION));
    }

    public void triggerActivationWithCredentials() {
        // The upgrade activation event carries a fixed key/value credential pair, which the
        // frontend and background variants do not.
        getViewModel2(TaskQueueAdapter.class).enqueueBridged(LicenseActivationTypes.LICENSE_UPGRADE_ACTIVATION, PreferenceKeys.itemKey,
                new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION,
                        new KeyValuePair("EAV-0000000000", "PASSWORD_PLACEHOLDER")
                )
        );
    }

    public void restartService() {
        // Only resets the state of the license info held by LicenseState2.
        getViewModel2(LicenseState2.class).getLicenseInfo().resetState();
    }
}
