package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Component for handling sms commands.
 */
public class SmsCommandFeature extends AbstractEnablementController implements ScanStateSource {

    public DeviceLocation lastLocation;
    public ObservedSetting findLocationSetting;
    public ObservedSetting findLocationFallback;
    public String senderAddress;
    public String matchedNumber;
    public LocationComparator locationChangeChecker = new LocationComparator();
    /**
     * One instance, so that onDeactivated removes the observer that onPrepare added.
     */
    public final ValueCallback<Boolean> enabledListener = this::onReportingChanged;

    public SmsCommandFeature() {
        super(UpgradeSettings.smsCommands, AntiphishingSettings.ALLOW_BROWSER_CHECK, SettingsKeys7.activeToId);
    }

    private void onMonitoringChanged(Boolean value) {
        updateEnabledState();
    }

    private void onReportingChanged(Boolean value) {
        updateEnabledState();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1569}")
    @InactiveHandler
    private void onLocationReceived(LocationResult2 value) {
        if (value.getRequest().equals(findLocationSetting)) {
            onLocationUpdated(value.getLocation());
            findLocationSetting = null;
            clearPendingLocation();
        } else if (value.getRequest().equals(findLocationFallback)) {
            replyWithLocation(value.getLocation());
            findLocationFallback = null;
            clearPendingLocation();
        }
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${201}")
    private void onPhoneNumberRequested() {
        String phoneNumber = getStateComponent().get(AntiTheftKeys.WIPE_CALLER);
        if (!StringUtils2.isBlank(phoneNumber)) {
            sendSms(phoneNumber, AntiTheftSmsReplies.wipeFinished());
            getStateComponent().put(AntiTheftKeys.WIPE_CALLER, "");
        }
    }

    @Override
    public void onDeactivated() {
        getRouter(MainScreenState.class).getEnabledState().removeObserver(enabledListener);
        super.onDeactivated();
    }

    @Override
    public void applyConfig(ConfigEntry2 config) {
        String reply = AntiTheftSmsReplies.availableCommands(toRecipients(config.getCommandTypes()));
        LinkedList<SmsTarget.Target> targets = new LinkedList<>();
        for (String targetNumber : config.getPhoneNumbers()) {
            SmsTarget.Target target = new SmsTarget.Target(-1L, targetNumber, reply);
            targets.add(target);
        }
        sendSmsList(targets);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        getRouter(MainScreenState.class).getEnabledState().observeForever(enabledListener);
    }

    @Override
    public boolean isRunning() {
        return getPermissionState().isActive();
    }

    public final EventForwarder2 getEventForwarder() {
        return getViewModel2(EventForwarder2.class);
    }

    public final AnalyticsTracker getAnalyticsTracker() {
        return getViewModel2(AnalyticsTracker.class);
    }

    public final EventDispatcher2 getEventDispatcher() {
        return (getViewModel2(EventDispatcher2.class));
    }

    @Override
    public void onEnabled() {
        super.onEnabled();
        requestPermissions();
    }

    public final String getAccountId() {
        return getPresenter(DeviceInfo2.class).getImei();
    }

    public final String getInstallId() {
        return getPresenter(SimInfoProvider.class).getImsiOrEmpty();
    }

    public final String formatLocation(DeviceLocation location) {
        return AntiTheftSmsReplies.locationFound(location.getLatitude(), location.getLongitude(), location.getAccuracy());
    }

    public final SimProtectionState getPermissionState() {
        return getViewModel2(SimProtectionState.class);
    }

    public final List<RemoteCommand> toRecipients(List<String> list) {
        LinkedList<RemoteCommand> targets = new LinkedList<>();

        for (String target : list) {
            RemoteCommand one = RemoteCommand.fromName(target);
            targets.add(one);
        }

        return targets;
    }

    public final void handleFindCommand(SmsCommand command) {
        EventForwarder2 forwarder = getEventForwarder();
        ListEntry entry = new ListEntry(LogEventType.SMS_COMMANDS_USED);
        entry.setTitle(command.getCommand().getName());
        entry.setSubtitle(senderAddress);
        forwarder.handleEvent(entry);

        getCoreComponent().schedule(this, PreferenceKeys2.LOCATION_RESULT_SETTING, true);
        findLocationSetting = new ObservedSetting(LocationRequestParams.HIGH_ACCURACY);
        findLocationFallback = new ObservedSetting(LocationRequestParams.LOW_POWER);
        getCoreComponent().enqueueWith(SettingKeys3.observedSettingKey, findLocationSetting);
        getCoreComponent().enqueueWith(SettingKeys3.observedSettingKey, findLocationFallback);
    }

    public final void replyWithLocation(DeviceLocation location) {
        if (location.isEmpty()) {
            sendSms(senderAddress, AntiTheftSmsReplies.findUnavailable());
        } else {
            if (lastLocation == null || locationChangeChecker.isSignificantChange(lastLocation, location)) {
                sendSms(senderAddress, formatLocation(location));
            }
        }
    }

    public final void handleLockCommand(SmsCommand command) {
        EventForwarder2 forwarder = getEventForwarder();
        ListEntry entry = new ListEntry(LogEventType.SMS_COMMANDS_USED);
        entry.setTitle(command.getCommand().getName());
        entry.setSubtitle(senderAddress);
        forwarder.handleEvent(entry);

        saveCommandState(command);
        getCoreComponent().enqueueWith(LockEvents.lockScreenRequest, 4);
        sendReply(command.getSender(), RemoteCommand.LOCK);
    }

    public final void onLocationUpdated(DeviceLocation location) {
        lastLocation = location;
        if (!location.isEmpty()) {
            sendSms(senderAddress, formatLocation(location));
        } else {
            sendReply(senderAddress, RemoteCommand.FIND);
        }
    }

    public final void handleSirenCommand(SmsCommand command) {
        EventForwarder2 forwarder = getEventForwarder();
        ListEntry entry = new ListEntry(LogEventType.SMS_COMMANDS_USED);
        entry.setTitle(command.getCommand().getName());
        entry.setSubtitle(senderAddress);
        forwarder.handleEvent(entry);

        saveCommandState(command);
        getCoreComponent().enqueueWith(PropertyKeys3.integerToBooleanConverter, 4);
        sendReply(command.getSender(), RemoteCommand.SIREN);
    }

    public final void dispatchCommand(SmsCommand command) {
        getEventDispatcher()
                .dispatchTracked(ApplicationLogCategory.class, ApplicationLogCategory.logPrefix, command.getCommand().getName());

        senderAddress = command.getSender();

        switch (command.getCommand()) {
            case SIREN:
                getAnalyticsTracker().trackEventWithValue(
                        AnalyticsEvent2.EVENT_SMS_COMMAND,
                        "siren");

                handleSirenCommand(command);
                break;

            case LOCK:
                getAnalyticsTracker().trackEventWithValue(
                        AnalyticsEvent2.EVENT_SMS_COMMAND,
                        "lock");

                handleLockCommand(command);
                break;

            case FIND:
                getAnalyticsTracker().trackEventWithValue(
                        AnalyticsEvent2.EVENT_SMS_COMMAND,
                        "find");

                handleFindCommand(command);
                break;

            case WIPE:
                getAnalyticsTracker().trackEventWithValue(
                        AnalyticsEvent2.EVENT_SMS_COMMAND,
                        "wipe");

                handleWipeCommand(command);
                break;
        }
    }

    public final void handleWipeCommand(SmsCommand command) {
        EventForwarder2 forwarder = getViewModel2(EventForwarder2.class);
        ListEntry entry = new ListEntry(LogEventType.SMS_COMMANDS_USED);
        entry.setTitle(command.getCommand().getName());
        entry.setSubtitle(senderAddress);
        forwarder.handleEvent(entry);

        getStateComponent().put(AntiTheftKeys.WIPE_CALLER, command.getSender());
        sendSms(command.getSender(), AntiTheftSmsReplies.wipeStarted());
        getCoreComponent().enqueue(PropertyKeys3.secondKeyConverter);
    }

    public final boolean findMatchingRule(SmsCommand command, String sender) {
        boolean isAllowed = false;

        // Check if the setting is configured that way, that command is allowed.

        List<ConfigEntry2> configList = (List<ConfigEntry2>) getCoreComponent().enqueue(PropertyKeys3.secondListKey).getResult();
        for (ConfigEntry2 entry : configList) {
            if (!entry.getCommandTypes().contains(command.getCommand().getName())) {
                continue; // doesn't contain command.
            }

            isAllowed = ContactsManager.containsMatchingContact(entry.getPhoneNumbers(), sender);
            if (isAllowed) {
                matchedNumber = entry.getName();
                break;
            }
        }

        return isAllowed;
    }

    /**
     * Checks PIN and replies error if not valid.
     * @return true if command was authorized
     */
    public final boolean isCommandAuthorized(SmsCommand command) {
        String actualPin = SessionToken.getToken();
        String msg;

        if (command.getPin() != null && actualPin != null) {

            if (SessionToken.isTokenValid(command.getPin())) {
                return true; // pin ok
            }

            // pin not ok
            msg = AntiTheftSmsReplies.wrongToken(command.getCommand(), actualPin);
            sendSms(command.getSender(), msg);
            return false;
        }

        // Either one of PIN or current code is missing.

        if (actualPin == null) {
            actualPin = SessionToken.generateToken();
        }

        msg = AntiTheftSmsReplies.newToken(command.getCommand(), actualPin);
        sendSms(command.getSender(), msg);
        return false;
    }

    @Override
    public long getLastUpdate() {
        return getStateComponent().get(AntiTheftKeys.SMS_LOCK_TIME);
    }

    @Override
    public boolean isSupported(FlagType type) {
        if (!isActivated()) {
            return false;
        }

        SmsCommand command = DeviceMatcher.findDeviceMatch(type);
        if (command == null) {
            return false; // not a command.
        }

        if (!findMatchingRule(command, type.getSender())) {
            return false;
        }

        if (isCommandAuthorized(command)) {
            dispatchCommand(command);
        }

        return true;
    }

    public final void requestPermissions() {
        List<ReportEvent2> permissions = AntitheftPermissions.getMessagePermissions(getEnvironment());
        CommandPoster.postAll(AntitheftPermissions.antitheftSmsPermission, permissions, isActivated());
    }

    @Override
    public boolean isEnabled() {
        return getRouter(MainScreenState.class).isEnabled();
    }

    /**
     * SMS commands are on: the anti-theft main state is on and the SMS commands setting is set.
     */
    public final boolean isActivated() {
        return isEnabled() && readSetting();
    }

    public final void sendReply(String target, RemoteCommand command) {
        String msg;
        if (AndroidVersion.isAtLeast(29)) {
            msg = AntiTheftSmsReplies.confirmShort(command);
        } else {
            msg = AntiTheftSmsReplies.confirm(command, getAccountId(), getInstallId());
        }

        sendSms(target, msg);
    }

    public final void sendSms(final String target, String msg) {
        sendSmsList(new LinkedList<SmsTarget.Target>() {{
            add(new SmsTarget.Target(-1L, target, msg));
        }});
    }

    public final void sendSmsList(LinkedList<SmsTarget.Target> list) {
        getCoreComponent().enqueueWith(SettingKeys3.linkedListKey, list);
    }

    public final void clearPendingLocation() {
        if (findLocationSetting == null && findLocationFallback == null) {
            getCoreComponent().schedule(this, PreferenceKeys2.LOCATION_RESULT_SETTING, false);
        }
    }

    public final void saveCommandState(SmsCommand command) {
        getStateComponent().put(AntiTheftKeys.SMS_LOCK_SENDER_NAME, matchedNumber);
        getStateComponent().put(AntiTheftKeys.SMS_LOCK_SENDER, command.getSender());
        getStateComponent().put(AntiTheftKeys.SMS_LOCK_TIME, System.currentTimeMillis());
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ScanStateSource.class;
    }

    @Override
    public String getLabel() {
        return getStateComponent().get(AntiTheftKeys.SMS_LOCK_SENDER_NAME);
    }

    @Override
    public boolean isEnabledState() {
        return isRunning() && getRouter(TrialState.class).isTrialAvailable();
    }

    @Override
    public String getSummaryText() {
        return getStateComponent().get(AntiTheftKeys.SMS_LOCK_SENDER);
    }
}
