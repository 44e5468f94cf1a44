/*
 * Decides whether phone calls are blocked and keeps the rule and contact data that decision uses.
 * While no call screening role is held, a ringing state starts an audio poller that can mute the
 * device. The number check in onIncomingCall then blocks or allows the call, removes the call's
 * call log entry later, and restores the audio. Outgoing calls go through the same matcher and are
 * rejected 2 s after a match. Contact rules arrive from one SyncRulesJob at a time, and
 * onEnabled/onDisabled switch the phone monitor and the subscribed handlers.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class CallBlockController extends AbstractEnablementController implements Subscription {

    /*
     * Call screening
     */
    public boolean screeningPending;
    /**
     * Created anew for each ringing state. It is cancelled when its listener reports event 0 with
     * data 1, or in onIncomingCall.
     */
    public AudioVolumePoller audioSession;
    /**
     * True only between a mute in enableAudioMode and the matching restoreAudioMode, so audio is
     * restored at most once per mute.
     */
    public boolean audioModeChanged;
    /**
     * Value returned by mute(), handed back unchanged to restoreMode.
     */
    public int previousAudioMode;

    /*
     * Contacts sync
     */
    public ContactIndex callRules = new ContactIndex();
    /**
     * Read from stored state in the constructor and replaced only by applyContacts when the synced
     * set differs.
     */
    public List<ContactsGroupItem> contactList;
    /**
     * Non-null while a sync job is queued or running; refreshContacts starts no second job until
     * applyContacts clears it.
     */
    public SyncRulesJob contactsListener;

    /*
     * Other
     */
    public boolean pendingRefresh;
    /**
     * Last call state seen; -1 means no ringing call waiting for its number, so a repeated number
     * event for one ring is ignored.
     */
    public int screeningState = -1;
    /**
     * Set when the call goes idle; onPeriodicCheck skips refreshing until more than 10000 ms have
     * passed since then.
     */
    public long callScreeningStartTime;
    /**
     * The commands of the four inactive handlers below, enabled while the call filter is on.
     */
    public List<CommandType<?>> subscribedEvents =
            Arrays.asList(PreferenceKeys2.KEY_SETTING_35, PreferenceKeys2.STRING_SETTING_17, CallFilterEvents.callStateChanged, PreferenceKeys2.STRING_SETTING_2);

    // Used for timestamp checks.
    public long lastStatusTime = 0;
    /**
     * checkAndBlock skips all matching for 1000 ms after a block; lastStatusTime throttles
     * reportStatus the same way.
     */
    public long lastBlockTime = 0;

    public CallBlockController() {
        super(AntispamSettings.antispamActive, CallFilterEvents.callFilterEnabled, PreferenceKeys4.booleanKey);

        // Loads the stored contacts up front so findContactById answers before the first sync
        // completes.
        contactList = getStateComponent().getAll(AppSettings2.contactGroups);
    }

    /**
     * Applies the same scope to every entry in place; an empty list leaves it unchanged.
     */
    public final void dispatchRules(List<DirectoryEntry> rules, DirectoryEntry.PermissionScope scope) {
        for (DirectoryEntry r : rules) {
            r.applyScope(scope);
        }
    }

    /**
     * The && makes the Integer cast happen only for event 0. For (0, 1) the poller stops, and the
     * device is muted only if onIncomingCall has not yet set screeningPending.
     */
    private void onAudioEvent(int eventCode, Object eventData) {
        if (eventCode == 0 && 1 == (Integer) eventData) {
            audioSession.cancel();

            if (!screeningPending) {
                enableAudioMode();
            }
        }
    }

    public final SyncRulesJob createContactsListener() {
        SyncRulesJob job = new SyncRulesJob();
        // The job's outcome comes back through onContactsChanged, which ends in applyContacts.
        job.setListener((eventCode, eventData) -> onContactsChanged(eventCode, eventData));
        return job;
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${258}")
    public List<ContactsGroupItem> getContactList() {
        // Returns the field itself, so callers see whatever list applyContacts last stored.
        return contactList;
    }

    @Override
    public void onEnabled() {

        // Registers the contacts observer, starts phone monitoring and queues a sync; only then
        // are the subscribed handlers switched on.
        loadContacts();
        PhoneStateMonitor2.startListening();

        refreshContacts();
        getCoreComponent().scheduleAll(this, subscribedEvents, true);
    }

    /**
     * Returns current time in milliseconds.
     *
     * @return current time in milliseconds
     */
    public final long getCurrentTime() {
        // Every timing check in this class reads time through this method.
        return getPresenter(AndroidVersion.class).getCurrentTimeMillis();
    }

    public final EventDispatcher2 getEventLogger() {
        return getViewModel2(EventDispatcher2.class);
    }

    public final PermissionRules getPermissionChecker() {
        return getViewModel2(PermissionRules.class);
    }

    @Handler(declaredIn = CallFilterEvents.class, key = "${249}")
    @InactiveHandler
    public void onCallStateChanged(int callState) {
        // With the call screening role held this path does nothing, so neither the poller nor the
        // number check is started from here.
        if (isCallScreeningRoleHeld()) {
            return;
        }

        if (TelephonyManager.CALL_STATE_RINGING == callState) {
            screeningPending = false;
            // The poller is queued on the task scheduler, and its listener may mute the device
            // before the number is known.
            audioSession = new AudioVolumePoller(getPresenter(Audio.class));
            audioSession.setListener((eventCode, eventData) -> onAudioEvent(eventCode, eventData));
            getViewModel2(TaskScheduler2.class).add(audioSession);
        } else if (callState == TelephonyManager.CALL_STATE_IDLE) {
            callScreeningStartTime = getCurrentTime();
        }
        // Stored for every state, so onIncomingNumberReceived acts only while the last state was
        // ringing.
        screeningState = callState;
    }

    /**
     * Returns ContactsGroupItem by ID.
     *
     * @param id Contact ID
     * @return ContactsGroupItem
     */
    @Handler(declaredIn = PreferenceKeys4.class, key = "${259}")
    public ContactsGroupItem findContactById(final int id) {
        // An id of -1 returns null without scanning; otherwise the first item with that id is
        // returned, or null if none has it.
        if (id == -1) {
            return null;
        }

        for (ContactsGroupItem item : getContactList()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${257}")
    public List<DirectoryEntry> getRules(DirectoryEntry.PermissionScope scope) {
        // The rules are scoped in place before they are returned.
        List<DirectoryEntry> rules = ProfileListProvider.getForType(scope);
        dispatchRules(rules, scope);
        return rules;
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${254}")
    public void onIncomingCall(final String phoneNumber) {
        // For a blocked call, the call log removal is scheduled only when WRITE_CALL_LOG is held.
        // Status 302 follows a block and 301 an allowed call.
        if (isInboundBlocked(phoneNumber)) {
            getPresenter(CallBlocker.class).blockCall();

            if (getPermissionChecker().hasPermissions("android.permission.WRITE_CALL_LOG")) {
                final long timestamp = getCurrentTime();
                CallLogTask callLogTask = new CallLogTask(phoneNumber, timestamp);
                // The call's system call log entry is removed 1000 ms later, and only if
                // WRITE_CALL_LOG is granted.
                getViewModel2(TaskScheduler2.class).addDelayed(callLogTask, 1000);
            }

            reportStatus(302);
        } else {
            reportStatus(301);
        }

        // Stops the poller so it cannot mute after the decision. restoreAudioMode then undoes any
        // mute, and screeningPending blocks a late one.
        if (audioSession != null && audioSession.isRunning()) {
            audioSession.cancel();
        }

        restoreAudioMode();
        screeningPending = true;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1507}")
    @InactiveHandler
    public void onIncomingNumberReceived(final String phoneNumber) {
        if (isCallScreeningRoleHeld()) {
            return;
        }

        // Clearing the state first means a second number event for the same ring is ignored. A
        // null number is checked as "".
        if (TelephonyManager.CALL_STATE_RINGING == screeningState) {
            screeningState = -1;
            onIncomingCall(phoneNumber == null ? "" : phoneNumber);
        }
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${255}")
    public Boolean onOutgoingCall(final String phoneNumber) {
        // A match reports 302, posts the rejection to the main thread 2000 ms later and passes the
        // number on; otherwise 300 is reported.
        boolean isBlocked = isOutboundBlocked(phoneNumber);

        if (isBlocked) {
            reportStatus(302);
            MainThreadExecutor.getInstance().postDelayed(getPresenter(CallBlocker.class)::rejectCall, 2 * 1000L);
            getCoreComponent().execute(SettingsKeys6.textSetting, phoneNumber);
        } else {
            reportStatus(300);
        }
        return isBlocked;
    }

    public final boolean isCallScreeningRoleHeld() {
        return getPresenter(RoleHelper.class).isRoleHeld2("android.app.role.CALL_SCREENING");
    }

    public final void enableAudioMode() {
        // Below API 21 nothing is muted, so audioModeChanged stays false and restoreAudioMode also
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Audio audio = getPresenter(Audio.class);
            // If the device is already muted, the flag stays false, so the later restore will not
            // unmute a mute the user set.
            if (audio.isMuted()) {
                return;
            }

            getEventLogger().dispatchTracked(CallBlockTags.class, CallBlockTags.RM_TAG);
            previousAudioMode = audio.mute();
            audioModeChanged = true;
        }
    }

    @Override
    public boolean isActive() {
        return getViewModel2(SimProtectionState.class).isActive();
    }

    /**
     * Method called when contacts have changed.
     *
     * @param eventCode EventCode indicating type of change
     * @param eventData Additional data
     */
    private void onContactsChanged(int eventCode, Object eventData) {
        // Code -3 applies the delivered config and -4 applies none, which only ends the job; other
        // codes change nothing.
        if (eventCode == -3) {
            applyContacts((SyncRulesJob.Config) eventData);
        } else if (eventCode == -4) {
            applyContacts(null);
        }
    }

    public final void applyContacts(SyncRulesJob.Config config) {
        if (config != null) {
            // Rules are replaced only when non-null and different, and the new version is logged.
            if (config.getRules() != null && !callRules.equals(config.getRules())) {
                callRules = config.getRules();
                getViewModel2(EventDispatcher2.class).dispatchTracked(CallBlockTags.class, CallBlockTags.LOAD_PREFIX,
                        callRules.getVersion());
            }

            // Compare contacts properly (don't rely on order in list).
            final Set<ContactsGroupItem> oldContacts = new HashSet<>(contactList);
            final Set<ContactsGroupItem> newContacts = new HashSet<>(config.getContacts());
            if (!oldContacts.equals(newContacts)) {
                contactList = config.getContacts();
                // The stored groups are cleared before the new list is written, so no entries from
                // the old list remain.
                getStateComponent().clear(AppSettings2.contactGroups);
                getStateComponent().setAll(AppSettings2.contactGroups, contactList);
                getCoreComponent().cancel(CallFilterEvents.contactsUpdatedEvent);
            }
        }

        // Cleared in every case so the next refresh can start. A refresh requested meanwhile runs
        // once here.
        contactsListener = null;
        if (pendingRefresh) {
            refreshContacts();
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1585}")
    @InactiveHandler
    public void onPermissionGranted(String permission) {
        // in case of contacts permission change load contact list
        if (permission.equals("android.permission.READ_CONTACTS")) {
            // A new sync is queued before the observer is registered; both are skipped without the
            // permission.
            refreshContacts();
            loadContacts();
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1540}")
    @InactiveHandler
    public void onPeriodicCheck() {
        if (readSetting()) {
            // With callScreeningStartTime at 5000, a check at 14000 gives 9000 and is skipped,
            // while one at 16000 gives 11000 and refreshes.
            if (getCurrentTime() - callScreeningStartTime > 10000L) {

                refreshContacts();
            }
        }
    }

    /**
     * Loads contacts when permission is granted.
     */
    public final void loadContacts() {

        // Without READ_CONTACTS the observer is not registered.
        if (!getPermissionChecker().hasPermissions("android.permission.READ_CONTACTS")) {
            return;
        }

        getPresenter(ContactsManager.class).registerContactsObserver();
    }

    public final void refreshContacts() {
        if (!getPermissionChecker().hasPermissions("android.permission.READ_CONTACTS")) {
            return;
        }

        // Any number of calls made while a job runs collapse into one pendingRefresh, which
        // applyContacts runs once.
        if (null == contactsListener) {
            pendingRefresh = false;
            contactsListener = createContactsListener();
            getViewModel2(TaskScheduler2.class).add(contactsListener);
        } else {
            pendingRefresh = true;
        }
    }

    public final void restoreAudioMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Restores only after this class has muted, then clears the flag so a second call
            // changes nothing.
            if (audioModeChanged) {
                getEventLogger().dispatchTracked(CallBlockTags.class, CallBlockTags.RR_TAG);
                getPresenter(Audio.class).restoreMode(previousAudioMode);
                audioModeChanged = false;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return getViewModel2(LicenseState2.class).isActive();
    }

    /**
     * Calls can be filtered only on a device that can make them.
     */
    @Override
    public boolean isAvailable() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Whether the current licence has expired, as the licence code reports it.
     */
    @Override
    public boolean isExpired() {
        return ActiveUser.isFeatureEnabled();
    }

    /**
     * Checks if a call with the given number needs to be blocked, matching it against the call rules,
     * the company rules and the user rules.
     *
     * @param phoneNumber phone number of the call
     * @return indicator stating if phone number is blocked
     */
    public final boolean checkAndBlock(CallRecord.CallDirection callDir, CallRuleMatcher.CallDirection matchDir, String phoneNumber) {
        boolean blockCall = false;
        // Returns false without matching while the setting is off. After a block at 10000, a call
        // at 10800 gives 800, which is not over 1000, so it is neither matched nor recorded.
        if (readSetting()) {
            final long currentTime = getCurrentTime();
            if (currentTime - lastBlockTime > 1000) {
                final List<DirectoryEntry> userRules = ProfileListProvider.getForType(DirectoryEntry.PermissionScope.USER);
                final List<DirectoryEntry> companyRules = ProfileListProvider.getForType(DirectoryEntry.PermissionScope.ADMIN);

                CallRuleMatcher.MatchResult matchResult =
                        CallRuleMatcher.match(phoneNumber, matchDir, callRules, companyRules, userRules, new Date());
                // Every matched attempt is recorded, including calls no rule matched; only a
                // non-null result counts as a block.
                recordBlockedCall(matchResult, callDir, phoneNumber);
                blockCall = matchResult != null;

                if (blockCall) {
                    // The 1000 ms window starts only after a block, not after an allowed call.
                    lastBlockTime = currentTime;

                    logCall(matchResult, matchDir, callDir, phoneNumber);
                    ListEntry notification = new ListEntry(LogEventType.NUMBER_BLOCKED);
                    notification.setTitle(phoneNumber);
                    notification.setSubtitle(matchResult.rule.getName());
                    logNotification(notification);

                    WizardNavigator.WizardPageBuilder shepherdAnalytics = WizardNavigator.wizardPage();
                    shepherdAnalytics.put("ruleType", DirectoryEntry.describeType(matchResult.rule.getType()));
                    shepherdAnalytics.put("direction", callDir.toString());
                    shepherdAnalytics.start(AnalyticsEvent2.ANTISPAM_BLOCKED_COMMUNICATION);
                }
            }
        }
        return blockCall;
    }

    public final boolean isInboundBlocked(String phoneNumber) {
        return checkAndBlock(CallRecord.CallDirection.IN, CallRuleMatcher.CallDirection.IN_CALL, phoneNumber);
    }

    @Override
    public void onDisabled() {
        // Stops phone monitoring and switches off the handlers that onEnabled switched on.
        PhoneStateMonitor2.stopListening();
        getCoreComponent().scheduleAll(this, subscribedEvents, false);
    }

    public final boolean isOutboundBlocked(String phoneNumber) {
        return checkAndBlock(CallRecord.CallDirection.OUT, CallRuleMatcher.CallDirection.OUT_CALL, phoneNumber);
    }

    public final void logNotification(ListEntry notification) {
        getViewModel2(EventForwarder2.class).handleEvent(notification);
    }

    public final void reportStatus(final int step) {
        final long currentTime = getCurrentTime();
        // lastStatusTime is updated even when nothing is forwarded. Calls at 5000, 5500 and 6200
        // forward only the first, because each gap is under 1000.
        if (currentTime - lastStatusTime > 1000) {
            getViewModel2(ScanEventForwarder.class).forwardStep(step);
        }
        lastStatusTime = currentTime;
    }

    /**
     * Logs the details of a blocked call.
     */
    public final void logCall(CallRuleMatcher.MatchResult matchResult, CallRuleMatcher.CallDirection callDir, CallRecord.CallDirection callDirection,
                              String phoneNumber) {
        ContactIndex.Match result = matchResult.lookupResult;
        // "(null)" stands in for a missing lookup result, value or label, so the logged arguments
        // always contain a string.
        String matchedLabel = "(null)";
        String matchedValue;
        if (null != result) {
            matchedValue = result.getMatchedValue() != null ? result.getMatchedValue().toString() : "(null)";
            if (result.getMatchedLabel() != null) {
                matchedLabel = result.getMatchedLabel();
            }
        } else {
            matchedValue = "(null)";
        }

        getEventLogger()
                .dispatchTracked(CallBlockTags.class, CallBlockTags.BL_PREFIX, callRules.getVersion(), CallRecord.CallType.CALL.ordinal(),
                        callDirection.ordinal(), callDir.ordinal(), phoneNumber, matchResult.rule.getName(), matchResult.blankNumber,
                        matchedLabel, matchedValue);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return Subscription.class;
    }

    /**
     * Records the call in the call log. If no rule matched, a random UUID is used as the note.
     */
    public final void recordBlockedCall(CallRuleMatcher.MatchResult matchResult, CallRecord.CallDirection callDirection, String phoneNumber) {

        CallRecord callData = new IndexedCallEntry();
        callData.setTimestamp(getCurrentTime());
        callData.setType(CallRecord.CallType.CALL);
        callData.setDirection(callDirection);
        // The raw number stays null; the phone number goes only into the display field.
        callData.setNumber(null);
        callData.setDisplayNumber(phoneNumber);

        // No match gives a random UUID note and UNDEFINED status. A match gives the rule's name,
        // BLOCKED status and raises the new-items counter by one.
        if (matchResult == null || matchResult.rule == null) {
            callData.setNote(UUID.randomUUID().toString());
            callData.setStatus(CallRecord.BlockStatus.UNDEFINED);
        } else { // Blocked calls only

            callData.setNote(matchResult.rule.getName());
            callData.setStatus(CallRecord.BlockStatus.BLOCKED);

            getStateComponent().put(AntispamSettings.logNewItemsCount, getStateComponent().get(AntispamSettings.logNewItemsCount) + 1);
        }
        // The record is published for both matched and unmatched calls.
        getCoreComponent().execute(CallFilterEvents.callRecorded, callData);
    }
}
