/*
 * Reacts to device and settings events for an anti-theft feature. It reports device events to a
 * portal by posting them into activityStates, counts failed screen-lock attempts toward a delayed
 * lockout, and starts or stops a repeating scan timer. onPrepare loads remote auto-lock settings
 * first, then registers four config listeners and five named actions with FeatureRegistry. Config
 * listeners write values into the state component and then call updateScanTimer, so the timer
 * follows REGULAR_MONITORING and SCAN_INTERVAL. The lock-code handler, the unlock handlers and the
 * delayed expiry share failedAttempts, lockoutStartedAt and lockoutPending, and resetCounters
 * clears the first two.
 */
package unnamed;

import com.quanorix.ems.antitheft.core.handlerannotations.PortalActive;
import com.quanorix.ems.antitheft.core.handlerannotations.PremiumMode;
import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

import java.util.Arrays;
import java.util.List;

public class AntiTheftController2 extends AbstractFeatureHandler {

    /**
     * registerConfigs binds these listeners to named config keys, and each one forwards the key
     * name and content node to its private handler.
     */
    public ConfigValueListener regularMonitorHandler = (name, config) -> onRegularMonitorConfig(name, config);
    public ConfigValueListener scanIntervalHandler = (name, config) -> onScanIntervalConfig(name, config);
    public ConfigValueListener lastSignalFlareHandler = (name, config) -> onLastSignalFlareConfig(name, config);
    public ConfigValueListener deviceNameHandler = (name, config) -> onDeviceNameConfig(name, config);

    /**
     * registerActions registers these factories under action names, and each turns an
     * OnDemandAction into an ItemPosition result. The field names and their targets do not line up
     * one to one: atSetNoticeAction runs onSnapshot, and atSnapshotAction runs the on-demand test
     * path.
     */
    public ScreenFactory atSetNoticeAction = g -> onSnapshot(g);
    public ScreenFactory atSnapshotAction = g -> onOnDemandTestSnapshot(g);
    public ScreenFactory atOnDemandSnapshotAction = g -> onOnDemandSnapshot(g);
    public ScreenFactory atSirenAction = g -> onSirenRequest(g);
    public ScreenFactory deviceWipeAction = g -> onWipeRequest(g);

    /**
     * Each firing calls stopTrackingIfActive, which ends in updateScanTimer, so every tick reads
     * the monitoring flag and the interval again. updateScanTimer sets the interval and starts or
     * stops the timer.
     */
    public final RefreshTimer scanTimer = new RefreshTimer(() -> stopTrackingIfActive(),
            16, CacheKeys.keyFor(AntiTheftController2.class, "GETSNAP"));

    /**
     * Holds tasks keyed by ScanTrigger and also takes every portal event through postEvent in
     * sendEventWithText.
     */
    public TaskManager activityStates = new TaskManager();

    /**
     * Counts incorrect lock codes since the last reset and is compared against AUTO_LOCK_ATTEMPTS.
     * It keeps rising past the limit until an unlock or a lockout report resets it.
     */
    public int failedAttempts = 0;
    /**
     * Holds the time the current lockout countdown began, or 0 when none is running. The delayed
     * callback compares it with the value it captured to tell whether it still belongs to this
     * countdown.
     */
    public long lockoutStartedAt = 0;
    /**
     * Is set when a countdown starts and cleared by expireLockout or onScreenUnlocked.
     * expireLockout reports only while it is set.
     */
    public boolean lockoutPending;
    /**
     * Holds the battery level at the last low-battery report. It starts at 100 and onBatteryOk
     * sets it back to 100.
     */
    public int batteryLevel = 100;


    @Handler(key = "${1504}", declaredIn = AppEvents.class)
    private void onScreenUnlocked() {
        // Clearing the counters and the pending flag means any delayed expiry that is already
        // posted does nothing.
        resetCounters();
        lockoutPending = false;
        ThreatStatus suspiciousState = getStateComponent().get(ConnectedHomeStates.DEVICE_STATE);
        StateReason reason = getStateComponent().get(ConnectedHomeStates.STATE_REASON);
        // Only an unlock that follows a suspicious state caused by failed passwords dispatches
        // "SLUNL" and enqueues UNLOCK to leave that state.
        if (suspiciousState == ThreatStatus.SUSPICIOUS && reason == StateReason.PASSWORD_FAILED) {
            getViewModel2(EventDispatcher2.class).dispatchTracked(ProactiveProtectionModule.class, "SLUNL");
            getCoreComponent().enqueue(StateEvents.UNLOCK);
        }
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${889}", declaredIn = SettingsDefinitions2.class)
    private void onPortalRequest() {
        // The monitoring flag is set whether or not the main screen is active. This handler
        // differs from onPortalRequestStart only by also enqueuing PORTAL_SYNC.
        getStateComponent().put(ConnectedHomeStates.REGULAR_MONITORING, true);
        if (getRouter(MainScreenState.class).isActive()) {
            sendStatusCode(StateReason.PORTAL_REQUEST);
            notifyPortalRequest();
            getCoreComponent().enqueue(PropertyKeys3.PORTAL_SYNC);
        }
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${204}", declaredIn = SettingsDefinitions2.class)
    private void onSimChanged(String payload) {

        // Builds the text from the localized template, the payload and the current network
        // operator name. The event is sent before the suspicious state is enqueued.
        String msg = StringUtils2.formatWith(false, ResourceHelper
                .getString2(R.string.web_portal_event_sim_changed), payload, getComponent(SimInfoProvider.class).getNetworkOperatorName());

        sendEventWithText(DeviceEvent.SIM_CARD_CHANGED, msg);
        // mapStatusCode turns UNKNOWN_SIM into status code 2 when this reason is reported later.
        getCoreComponent().enqueueWith(StateEvents.SET_SUSPICIOUS, StateReason.UNKNOWN_SIM);

    }

    private void onRegularMonitorConfig(String path, ContentNode eventData) {

        // A missing value defaults to "1", which leaves monitoring off. Only exactly "0" turns it
        // on.
        String monitoring = ValueResolver.getStringValue(eventData, "1");

        getStateComponent().put(ConnectedHomeStates.REGULAR_MONITORING, "0".equals(monitoring));

        // Called right away so the new flag starts or stops the timer without waiting for another
        // event.
        updateScanTimer();

    }

    private void onScanIntervalConfig(String path, ContentNode eventData) {


        // The setting arrives in seconds and defaults to 0. It is stored as int milliseconds, so
        // 30 becomes 30000, the interval that updateScanTimer gives the timer.
        long seconds = ValueResolver.getLongValue(eventData, 0l);
        long milis = seconds * 1000;

        getStateComponent().put(ConnectedHomeStates.SCAN_INTERVAL, (int) milis);

        updateScanTimer();

    }

    private void onLastSignalFlareConfig(String path, ContentNode eventData) {

        // Uses the same rule as regular monitoring: "0" turns the flag on. onBatteryLow reads this
        // flag.
        String flare = ValueResolver.getStringValue(eventData, "1");

        getStateComponent().put(ConnectedHomeStates.LAST_SIGNAL_FLARE, "0".equals(flare));

    }

    private void onDeviceNameConfig(String path, ContentNode eventData) {


        // A blank or missing name is ignored, which keeps the previous name in state and in the
        // string setting.
        String name = ValueResolver.getStringValue(eventData, "");

        if (!StringUtils2.isBlank(name)) {
            getStateComponent().put(AppSettings2.ecpDeviceName, name);
            getCoreComponent().execute(SettingsKeys9.STRING_SETTING, name);
        }

    }

    /**
     * Runs from the delayed callback. Clearing the flag after the report makes a second call do
     * nothing.
     */
    private void expireLockout() {
        if (lockoutPending) {
            reportLockout();
            lockoutPending = false;
        }
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1530}", declaredIn = AppEvents.class)
    private void onCorrectSecurityPassword() {
        sendEvent(DeviceEvent.CORRECT_SECURITY_PASSWORD);
    }


    @PremiumMode
    @PortalActive
    @Handler(key = "${1489}", declaredIn = AppEvents.class)
    private void onIncorrectScreenLockCode() {
        // Attempts are counted only while auto-lock is enabled.
        if (isPasswordProtected()) {
            sendEvent(DeviceEvent.INCORRECT_SCREEN_LOCK_CODE);
            failedAttempts = failedAttempts + 1;
            // With a limit of 5, the fifth wrong code meets the limit. Later wrong codes also meet
            // it, but lockoutStartedAt is already set by then, so no second countdown starts.
            int attemptLimit = getStateComponent().get(ConnectedHomeStates.AUTO_LOCK_ATTEMPTS);
            getViewModel2(EventDispatcher2.class).dispatchTracked(ProactiveProtectionModule.class, "SLFAIL", failedAttempts, attemptLimit);
            if (failedAttempts >= attemptLimit) {
                // The suspicious-activity task is paused and released only if one can be obtained.
                SuspiciousActivityLog task = (SuspiciousActivityLog) activityStates.getOrCreateTask(ScanTrigger.SUSPICIOUS_ACTIVITY);
                if (task != null) {
                    activityStates.pauseTask(task);
                    activityStates.releaseTask(task);
                }
                // The zero check allows only one countdown per sequence of failures.
                if (lockoutStartedAt == 0) {
                    lockoutStartedAt = getComponent(AndroidVersion.class).getCurrentTime();
                    lockoutPending = true;
                    // AUTO_LOCK_PERIOD is in seconds, so a period of 60 gives a delay of 60000 ms.
                    int timeout = getLockoutDelayMs();
                    getViewModel2(EventDispatcher2.class).dispatchTracked(ProactiveProtectionModule.class, "SMS", timeout);
                    // If an unlock has reset lockoutStartedAt, or a newer countdown has replaced
                    // it, the captured value no longer matches and the old callback does nothing.
                    long startedAt = lockoutStartedAt;
                    MainThreadExecutor.getInstance().postDelayed(() -> {
                        if (lockoutStartedAt == startedAt) {
                            expireLockout();
                        }
                    }, timeout);
                }
            }
        }
    }


    @PremiumMode
    @PortalActive
    @Handler(key = "${1531}", declaredIn = AppEvents.class)
    private void onIncorrectSecurityPassword() {
        sendEvent(DeviceEvent.INCORRECT_SECURITY_PASSWORD);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1503}", declaredIn = AppEvents.class)
    public void onDeviceWokenUp() {
        ThreatStatus suspicious = getStateComponent().get(ConnectedHomeStates.DEVICE_STATE);
        // Any state other than NORMAL reports the wake-up, releases tracking and refreshes the
        // scan timer.
        if (suspicious != ThreatStatus.NORMAL) {
            sendEvent(DeviceEvent.DEVICE_WOKEN_UP);
            stopTrackingIfActive();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();

        loadRemoteConfig();
        registerConfigs();
        registerActions();
    }

    @Handler(key = "${1203}", declaredIn = SettingKeys6.class)
    public void onMotionTypeChanged(MotionState state) {
        // handleMotionChange ignores UNKNOWN, so only real motion states are reported.
        handleMotionChange(state);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${887}", declaredIn = SettingsDefinitions2.class)
    public void onPortalStatus(StateReason code) {
        // The status is sent first. The suspicious-activity task is then finished if it exists, or
        // else created and released.
        sendStatusCode(code);

        SuspiciousActivityLog scan = (SuspiciousActivityLog) activityStates.findTask(ScanTrigger.SUSPICIOUS_ACTIVITY);
        if (scan != null) {
            activityStates.finishTask(scan);
        } else {
            activityStates.getOrCreateTask(ScanTrigger.SUSPICIOUS_ACTIVITY);
            activityStates.releaseTaskById(ScanTrigger.SUSPICIOUS_ACTIVITY);
        }
    }

    @PremiumMode
    @Handler(key = "${885}", declaredIn = SettingsDefinitions2.class)
    public void startOnDemandTest(int delaySeconds) {
        activityStates.terminateTaskById(ScanTrigger.ON_DEMAND_TEST, delaySeconds);
    }

    @PremiumMode
    @Handler(key = "${884}", declaredIn = SettingsDefinitions2.class)
    public void stopOnDemandTest() {
        activityStates.releaseTaskById(ScanTrigger.ON_DEMAND_TEST);
    }


    @PortalActive
    @PremiumMode
    @Handler(key = "${201}", declaredIn = SettingsDefinitions2.class)
    public void onWipeExecuted() {
        sendEvent(DeviceEvent.WIPE_EXECUTED);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${206}", declaredIn = SettingsDefinitions2.class)
    public void onSirenStopped() {
        sendEvent(DeviceEvent.SIREN_STOPPED);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${205}", declaredIn = SettingsDefinitions2.class)
    public void onSirenStarted() {
        sendEvent(DeviceEvent.SIREN_STARTED);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1500}", declaredIn = AppEvents.class)
    public void onTrustedFriendCalled(String contact) {

        String msg = StringUtils2.formatWith(false, ResourceHelper
                .getString2(R.string.web_portal_event_call_successfull), contact);

        sendEventWithText(DeviceEvent.TRUSTED_FRIEND_CALLED, msg);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1513}", declaredIn = AppEvents.class)
    public void onBatteryLow() {
        int currBatteryLevel = BatteryUtils.getBatteryLevel();
        // report only when the level dropped by at least 5 since the last report
        if (batteryLevel - 5 >= currBatteryLevel) {
            batteryLevel = currBatteryLevel;
            sendEvent(DeviceEvent.BATTERY_LOW);

            // When last-signal-flare is on, its task is obtained and then released by id.
            if (getStateComponent().get(ConnectedHomeStates.LAST_SIGNAL_FLARE)) {
                ScanContext task = activityStates.getOrCreateTask(ScanTrigger.LAST_SIGNAL_FLARE);
                if (task != null) {
                    activityStates.releaseTaskById(ScanTrigger.LAST_SIGNAL_FLARE);
                }
            }
        }
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1497}", declaredIn = AppEvents.class)
    public void onLock(int type) {
        sendEvent(DeviceEvent.LOCK);
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1498}", declaredIn = AppEvents.class)
    public void onUnlock(int type) {
        resetCounters();
        // The counters reset for every type, but UNLOCK is enqueued for every type except 6.
        if (type != 6) {
            getCoreComponent().enqueue(StateEvents.UNLOCK);
        }
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1514}", declaredIn = AppEvents.class)
    public void onBatteryOk() {
        sendEvent(DeviceEvent.BATTERY_OK);
        // Resetting the baseline means the next low-battery event needs a level of 95 or less to
        // be reported.
        batteryLevel = 100;
    }

    @PremiumMode
    @PortalActive
    @Handler(key = "${1494}", declaredIn = AppEvents.class)
    public void onDeviceAdminRemovalAttempt() {
        sendEvent(DeviceEvent.DEVICE_ADMIN_REMOVAL_ATTEMPT);
        getCoreComponent().enqueueWith(StateEvents.SET_SUSPICIOUS, StateReason.DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE);
    }

    public final void notifyPasswordStatus() {

        // The stored reason goes through the same code table as sendStatusCode before it is
        // enqueued as PASSWORD_STATUS.
        int status = mapStatusCode(getStateComponent().get(ConnectedHomeStates.STATE_REASON));
        if (status != 0) {
            getCoreComponent().enqueueWith(BaseKeys.PASSWORD_STATUS, status);
        }

    }

    @Handler(key = "${886}", declaredIn = SettingsDefinitions2.class)
    public void onPortalRequestStop() {
        // Undoes onPortalRequestStart: the flag goes off, the suspicious task is removed and the
        // request notice is cleared, then the password status is reported.
        getStateComponent().put(ConnectedHomeStates.REGULAR_MONITORING, false);
        activityStates.removeTaskById(ScanTrigger.SUSPICIOUS_ACTIVITY);
        clearPortalRequest();
        notifyPasswordStatus();
    }

    @PortalActive
    @PremiumMode
    @Handler(key = "${888}", declaredIn = SettingsDefinitions2.class)
    public void onPortalRequestStart() {
        getStateComponent().put(ConnectedHomeStates.REGULAR_MONITORING, true);
        if (getRouter(MainScreenState.class).isActive()) {
            sendStatusCode(StateReason.PORTAL_REQUEST);
            notifyPortalRequest();
        }
    }

    public final void registerConfigs() {
        // These names are the keys the registry dispatches under. Each listener forwards to its
        // private handler.
        FeatureRegistry.registerNamedListener("CONFIGURATION_REGULAR_MONITOR", regularMonitorHandler);
        FeatureRegistry.registerNamedListener("SCAN_INTERVAL", scanIntervalHandler);
        FeatureRegistry.registerNamedListener("LAST_SIGNAL_FLAIR", lastSignalFlareHandler);
        FeatureRegistry.registerNamedListener("DEVICE_NAME", deviceNameHandler);
    }

    public final void registerActions() {
        FeatureRegistry.registerNamedTaskListener("AT_SET_NOTICE", atSetNoticeAction);
        FeatureRegistry.registerNamedTaskListener("AT_ON_DEMAND_SNAPSHOT", atOnDemandSnapshotAction);
        FeatureRegistry.registerNamedTaskListener("AT_SNAPSHOT", atSnapshotAction);
        FeatureRegistry.registerNamedTaskListener("AT_SIREN", atSirenAction);
        FeatureRegistry.registerNamedTaskListener("DEVICE_WIPE", deviceWipeAction);
    }

    public final void updateScanTimer() {
        // The timer runs only while REGULAR_MONITORING is true, using the millisecond interval
        // stored by onScanIntervalConfig.
        if (getStateComponent().get(ConnectedHomeStates.REGULAR_MONITORING)) {
            scanTimer.setInterval(getStateComponent().get(ConnectedHomeStates.SCAN_INTERVAL));
            scanTimer.start();
        } else {
            scanTimer.stop();
        }
    }

    public final void stopTrackingIfActive() {
        // getOrCreateTask may return null, so the task is released only when one was obtained. The
        // timer is refreshed in both cases.
        ScanContext tracking = activityStates.getOrCreateTask(ScanTrigger.TRACKING);

        if (tracking != null) {
            activityStates.releaseTaskById(ScanTrigger.TRACKING);
        }

        updateScanTimer();
    }

    /**
     * Any state other than the two cases gives "".
     */
    public final String motionTypeCode(MotionState motionState) {
        String code = "";
        switch (motionState) {
            case IN_MOTION:
                code = "MTI";
                break;
            case STATIONARY:
                code = "MTS";
                break;
        }
        return code;
    }

    public final ItemPosition onSnapshot(OnDemandAction action) {
        String notice = action.getMessage();
        getCoreComponent().execute(BaseKeys.NOTICE, notice);

        // The notice is always executed. The MESSAGE_DISPLAYED event is sent only when the mode is
        // "0".
        if (action.getMode().equals("0")) {
            sendEventWithText(DeviceEvent.MESSAGE_DISPLAYED, notice);
        }

        return new ItemPosition(action, 0);
    }

    public final void sendStatusCode(StateReason status) {
        // Reasons without a mapping are sent as -1.
        int code = mapStatusCode(status);
        getCoreComponent().enqueueWith(BaseKeys.PORTAL_STATUS, code);
    }

    /**
     * PASSWORD_FAILED maps to 6, PORTAL_REQUEST to 5, DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE to 3
     * and UNKNOWN_SIM to 2. Every other reason gives -1.
     */
    public final int mapStatusCode(StateReason reason) {
        int code = -1;
        switch (reason) {
            case PASSWORD_FAILED:
                code = 6;
                break;
            case PORTAL_REQUEST:
                code = 5;
                break;
            case DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE:
                code = 3;
                break;
            case UNKNOWN_SIM:
                code = 2;
                break;
        }
        return code;
    }

    public final void handleMotionChange(MotionState state) {
        if (state != MotionState.UNKNOWN) {
            sendEventWithText(DeviceEvent.MOTION_TYPE_CHANGED, motionTypeCode(state));
        }
    }

    public final ItemPosition onSirenRequest(OnDemandAction action) {
        getCoreComponent().enqueueWith(PropertyKeys3.integerToBooleanConverter, 5);

        return new ItemPosition(action, 0);
    }

    public final ItemPosition onWipeRequest(OnDemandAction action) {
        // Receipt is reported to the portal before the wipe and the portal sync are enqueued.
        sendEvent(DeviceEvent.WIPE_RECEIVED);
        getCoreComponent().enqueue(PropertyKeys3.secondKeyConverter);
        getCoreComponent().enqueue(PropertyKeys3.PORTAL_SYNC);

        return new ItemPosition(action, 0);
    }

    /**
     * Always returns null, unlike the siren and wipe actions, which return a ItemPosition.
     */
    public final ItemPosition onOnDemandSnapshot(OnDemandAction action) {
        // Only a newly created ON_DEMAND task leads to the release, the report of the current
        // motion state and the timer refresh.
        if (activityStates.createTask(ScanTrigger.ON_DEMAND, action) != null) {
            activityStates.releaseTaskById(ScanTrigger.ON_DEMAND);
            handleMotionChange(getCoreComponent().receive(SettingKeys6.SETTING_KEY));
            updateScanTimer();
        }

        return null;
    }

    public final void startOnDemandTestService() {
        PageNavigator.openPage(CountdownPortalTestDialog.class);
    }

    public final ItemPosition onOnDemandTestSnapshot(OnDemandAction action) {
        // The countdown dialog opens only when the test task was created.
        if (activityStates.createTask(ScanTrigger.ON_DEMAND_TEST, action) != null) {
            startOnDemandTestService();
        }

        return null;
    }

    public final void notifyPortalRequest() {
        // Cancels one pending event and then enqueues an action. clearPortalRequest does the same
        // with the other pair of keys.
        getCoreComponent().cancel(EventKeys.kpLinkSixth);
        getCoreComponent().enqueue(ActionKeys.firstAction);
    }

    public final void clearPortalRequest() {
        getCoreComponent().cancel(EventKeys.kpLinkSeventh);
        getCoreComponent().enqueue(ActionKeys.secondAction);
    }

    public final void sendEvent(DeviceEvent event) {
        sendEventWithText(event, "");
    }


    public final void sendEventWithText(DeviceEvent event, String text) {
        // A null text becomes "", so every PortalEvent carries a non-null string.
        String nonNullText = text == null ? "" : text;
        activityStates.postEvent(new PortalEvent(null, event, nonNullText));
    }

    public final void resetCounters() {
        lockoutStartedAt = 0;
        failedAttempts = 0;
    }

    public final void reportLockout() {
        // Reports only while auto-lock is still enabled and a countdown is running. The counters
        // are reset first, so the next wrong code starts a new sequence.
        if (isPasswordProtected() && lockoutStartedAt != 0) {
            resetCounters();
            getViewModel2(EventDispatcher2.class).dispatchTracked(ProactiveProtectionModule.class, "SME");
            getCoreComponent().enqueueWith(StateEvents.SET_SUSPICIOUS, StateReason.PASSWORD_FAILED);
        }
    }

    public final int getLockoutDelayMs() {
        // Converts the AUTO_LOCK_PERIOD seconds to milliseconds.
        return getStateComponent().get(ConnectedHomeStates.AUTO_LOCK_PERIOD) * 1000;
    }

    public final boolean isPasswordProtected() {
        return getStateComponent().get(ConnectedHomeStates.AUTO_LOCK_ENABLED);
    }


    public final void loadRemoteConfig() {

        // When the section is missing, the defaults below apply.
        SettingsReader.Section countrySection = AppSettings3.getInstance3().settings.getSection("5c73ed7e-1398-47ee-a5bb-c243996e40b9");

        String eligibleCountries = "JP";

        if (countrySection != null) {
            eligibleCountries = countrySection.getString("52340626-e49d-416c-9742-73b58917b24d", "JP");
        }


        String userCountry = getStateComponent().get(AppSettings2.userCountry);
        // The list is split on commas without trimming, so "JP, US" yields " US", which does not
        // match "US".
        List<String> countryList = Arrays.asList(eligibleCountries.split(","));

        // remote values apply in the listed countries or whenever the section is present
        if (countryList.contains(userCountry)||countrySection!=null) {

            // These defaults apply when the section is missing but the user country is listed:
            // auto-lock off, 5 attempts, a period of 0 and allowed on.
            long enableAutoLock = 0;
            long autoLockSuspiciousAttempts = 5;

            long autoLockPeriod = 0;

            long enabled = 1;

            if (countrySection != null) {
                enableAutoLock = countrySection.getLong("a4217247-2c34-4d6e-a583-7f65921dbe6f", 0L);
                countrySection.getLong("1b9f6e3e-3d4c-4dd3-812e-db1c51178085", 0L).longValue();
                autoLockSuspiciousAttempts = countrySection.getLong("02af20a4-e96d-4415-bbdb-6c59b30c54f8", 5L);
                autoLockPeriod = countrySection.getLong("fdc660bb-349d-4fa6-86b4-152e7d8d3f95", 0L);
                enabled = countrySection.getLong("b50096be-572c-4453-b452-5bb516ceb3b6", 1L);
            }

            // Any nonzero long counts as true. These values feed isPasswordProtected,
            // getLockoutDelayMs and the attempt limit in onIncorrectScreenLockCode.
            ConnectedHomeStates.AUTO_LOCK_ENABLED.setValue(enableAutoLock != 0);
            ConnectedHomeStates.AUTO_LOCK_ATTEMPTS.setValue((int) autoLockSuspiciousAttempts);
            ConnectedHomeStates.AUTO_LOCK_PERIOD.setValue((int) autoLockPeriod);
            ConnectedHomeStates.AUTO_LOCK_ALLOWED.setValue(enabled != 0);

        }
    }
}
