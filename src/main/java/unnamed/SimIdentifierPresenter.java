/*
 * Compares the device SIM's identifier with a stored list of trusted SIM profiles and turns the
 * outcome into detection results and lock requests. fetchIdentifier and refreshIdentifier read the
 * identifier on a worker through runAsync and retry blank values one second apart via
 * scheduleAction. scheduleAction keeps at most one delayed action in pendingAction and replaces
 * whatever was waiting. Adding, removing and updating trusted profiles each end by executing a
 * DetectionResult through the core component. onPrepare attaches an observer that onDeactivated
 * removes, and onEnabled starts phone-state listening that onDisabled stops.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class SimIdentifierPresenter
        extends AbstractEnablementController
        implements SimMatchingController {

    /**
     * A blank read is retried until retryCount reaches this value, so one sequence makes at most
     * 11 reads: the first plus 10 retries.
     */
    private static final int RETRY_LIMIT = 10;
    private static final long RETRY_DELAY_MS = 1000;
    /**
     * An ABSENT state waits this long before onSimAbsent runs; any newer state scheduled or
     * cancelled meanwhile replaces the wait.
     */
    private static final long ABSENT_DELAY_MS = 10000;

    /**
     * The actions handed to scheduleAction: one re-runs the trusted-list check, one handles an
     * absent SIM, one re-reads the identifier for lock decisions.
     */
    public final Task checkAction = () -> fetchIdentifier();
    public final Task absentAction = () -> onSimAbsent();
    public final Task readyAction = () -> refreshIdentifier();

    /**
     * Created on first use by getTaskRunner and then shared by every runAsync call.
     */
    public @Nullable OperationTask taskRunner;
    /**
     * One counter is shared by the check path and the ready path; checkCurrentSim and
     * checkSimState each reset it to 0.
     */
    public int retryCount;
    /**
     * Set by the ready path and by a successful insert or update; the check path never writes it.
     * It is cleared on disable, absent, locked or unknown state and on deletion of the matching
     * profile.
     */
    public @Nullable String currentIdentifier;
    /**
     * Holds the wrapper last posted by scheduleAction; it is null when nothing waits or once that
     * wrapper has started running.
     */
    public @Nullable Task pendingAction = null;

    /**
     * Kept in a field so onDeactivated can remove the exact instance that onPrepare registered.
     */
    public ValueCallback<Boolean> enabledObserver = enabled -> onEnabledChanged(enabled);

    public SimIdentifierPresenter() {
        super(AntiTheftKeys.ACTIVE_SIM_MATCHING, AntiphishingSettings.ALLOW_SCAN,
                PropertyKeys3.booleanToKeyConverter);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return SimMatchingController.class;
    }

    @Override
    public void onEnabled() {
        super.onEnabled();
        // syncSimState later compares the saved count with getSimCount, which returns 1 in this
        // class.
        storeSimCount(getSimCount());
        reportSimStatus();
        checkSimState();
        PhoneStateMonitor.startListening();
    }

    @Override
    public void onDisabled() {
        super.onDisabled();
        PhoneStateMonitor.stopListening();
        // With the cache null, containsSim returns false, so isCurrentSimTrusted reports false
        // while disabled.
        currentIdentifier = null;
    }

    @Override
    public void onPrepare() {
        addListeners(PreferenceKeys2.KEY_SETTING_38, PreferenceKeys2.INTEGER_SETTING_7, PreferenceKeys2.INTEGER_SETTING_6);
        getEventRouter().dispatchTracked(SimMatchingParams.class, SimMatchingParams.simInitPrefix);
        // Runs before the observer is attached and before super.onPrepare. It compares against the
        // count last saved by storeSimCount.
        syncSimState();
        getRouter(MainScreenState.class).getEnabledState().observeForever(enabledObserver);
        super.onPrepare();
    }

    @Override
    public int getTrustedSimCount() {
        List<SimProfile> list = getTrustedSims();
        // A null or empty list counts as 0.
        return CollectionUtils.isNullOrEmpty(list) ? 0 : list.size();
    }

    @Override
    public String getOperatorName() {
        return getSimState().getNetworkOperatorName();
    }

    @Override
    public String getCurrentIdentifier() {
        return currentIdentifier;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void checkCurrentSim() {
        // Resets the counter so a manual check gets the full set of retries, even if an earlier
        // sequence used some of them up.
        retryCount = 0;

        fetchIdentifier();
    }

    @Override
    public void addTrustedSim(String name) {
        // The identifier is read fresh (readIdentifier, as the checks read it) rather than taken
        // from the cached field, and it may be empty.
        SimProfile profile = new SimProfile(name, currentIdentifierValue());
        // The insert runs on a worker. A failure sets error -1 on the holder, and the error
        // callback turns any error into onSimInserted(null).
        SettingsValue holder = runAsync(() -> doInsert(profile));
        ObserverCallback callback = new ObserverCallback<>();
        callback.setValueCallback((ResultCallback6<SimProfile>) inserted -> onSimInserted(inserted));
        callback.setErrorCallback((ResultCallback6<Long>) timeout -> onInsertTimeout(timeout));
        holder.subscribe(callback);
    }

    private SimProfile doInsert(SimProfile profile) throws Exception {
        return insertSim(profile);
    }

    @WorkerThread
    public SimProfile insertSim(@NonNull SimProfile profile) {
        // Returns its argument unchanged; onSimInserted treats any non-null result as success.
        return profile;
    }

    private void onInsertTimeout(@Nullable Long timeout) {
        onSimInserted(null);
    }

    public final void onSimInserted(SimProfile profile) {
        // A null profile means failure, whether it came from the error path or from a null worker
        // result.
        boolean state = profile != null;
        if (state) {
            // Caching the inserted identifier makes isCurrentSimTrusted true right away.
            currentIdentifier = profile.getImsi();
            getStateComponent().set(AntiTheftKeys.TRUSTED_SIM_LIST, profile);
            // If readSetting is false, the insert also applies setEnabledValue(TRUE).
            if (!readSetting()) {
                setEnabledValue(Boolean.TRUE);
            }
        } else {
            getNotifier().trackScreen(ReportEvent.SIM_MATCHING_FAILED_TO_INSERT_SIM_CARD_IDENTIFIER);
        }
        // Reported for both outcomes, with state carrying success or failure.
        DetectionResult res = new DetectionResult(SqlAction.INSERT, state);
        getCoreComponent().execute(SettingsDefinitions2.detectionResultSetting, res);
    }

    public final void syncSimState() {
        // Only when readSetting is true and the stored count differs from the current one: for
        // example stored 2 against current 1 clears the trusted list, resets the active flag and
        // cancels firstStringSetting.
        if (readSetting() && getStateComponent().get(UpgradeSettings.SIM_COUNT).intValue() != getSimCount()) {
            getStateComponent().clear(AntiTheftKeys.TRUSTED_SIM_LIST);
            getStateComponent().reset(AntiTheftKeys.ACTIVE_SIM_MATCHING);
            getCoreComponent().cancel(SettingsDefinitions2.firstStringSetting);
        }
    }

    public final void reportUnknownSim() {
        // A null cached identifier is never found, so a ready SIM with no cached identifier also
        // leads to the cancel.
        if (isSimReady()
                && !containsSim(currentIdentifier)) {
            getCoreComponent().cancel(ModuleSettings.UNTRUSTED_SIM_DETECTED);
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1497}")
    @InactiveHandler
    private void onSimDataRefresh(int value) {
        // Only value 2 publishes; other values are ignored.
        if (2 == value) {
            publishSimList();
        }
    }

    public final void publishSimList() {
        // An empty number list, or no message text from resolveSimName, means nothing is enqueued.
        List<String> numbers = getSimList();
        if (!numbers.isEmpty()) {
            String operatorName = resolveSimName();
            if (operatorName != null) {
                LinkedList<SmsTarget.Target> list = new LinkedList<>();
                for (String number : numbers) {
                    // Every target gets the fixed id -1 and the same message text.
                    list.add(new SmsTarget.Target(-1L, number, operatorName));
                }
                getCoreComponent().enqueueWith(SettingKeys3.linkedListKey, list);
            }
        }
    }

    @Nullable
    public final String resolveSimName() {
        // Builds the message text from the entry's owner name and an optional address, using
        // deviceLost1 when the address is blank and deviceLost2 otherwise. It returns null when no
        // entry comes back.
        StateEnum entry = getCoreComponent().enqueue(SettingsKeys7.stateFromId).getResult();
        if (entry != null) {
            String name = entry.getOwnerName();
            String address = selectSimAddress(entry);
            return StringUtils2.isBlank(address) ? AntiTheftSmsReplies.deviceLost1(name) : AntiTheftSmsReplies.deviceLost2(name, address);
        }
        return null;
    }

    @Nullable
    public final String selectSimAddress(@NonNull StateEnum card) {
        List<String> addresses = card.getPhoneNumbers();
        if (!CollectionUtils.isNullOrEmpty(addresses)) {
            return addresses.get(0);
        }
        addresses = card.getEmails();
        if (!CollectionUtils.isNullOrEmpty(addresses)) {
            return addresses.get(0);
        }
        return null;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1498}")
    @InactiveHandler
    private void onSimCardStateChanged(int state) {
        // The raw state is dispatched for tracking before any branch runs.
        getEventRouter().dispatchTracked(SimMatchingParams.class, SimMatchingParams.udPrefix, state);
        // 1 calls onSimPresent, which does nothing here; 2 checks for an untrusted SIM; other
        // values are only dispatched.
        switch (state) {
            case 1:
                onSimPresent();
                break;
            case 2:
                reportUnknownSim();
                break;
        }
    }

    public final void onSimPresent() {
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1562}")
    @InactiveHandler
    private void checkSimState() {
        // Every state check starts with a fresh retry budget for the ready path.
        retryCount = 0;
        SimInfoProvider.SimState state = getSimState().getSimState();
        getEventRouter().dispatchTracked(SimMatchingParams.class, SimMatchingParams.cssPrefix, state);
        // ABSENT and READY replace any waiting action with a delayed one, and LOCKED and UNKNOWN
        // cancel it at once. Only the latest of these states acts.
        switch (state) {
            case ABSENT:
                scheduleAction(absentAction, ABSENT_DELAY_MS);
                break;
            case READY:
                scheduleAction(readyAction, RETRY_DELAY_MS);
                break;
            case LOCKED:
                cancelPendingAction();
                onSimLocked();
                break;
            case UNKNOWN:
                cancelPendingAction();
                clearIdentifier();
                break;
        }
    }

    public final void onSimAbsent() {
        currentIdentifier = null;
        // The state is read again after the 10 s delay. A lock request goes out only if the SIM is
        // still absent and readSetting is true.
        if (readSetting()
                && SimInfoProvider.SimState.ABSENT == getSimState().getSimState()) {
            getEventRouter().dispatchTracked(SimMatchingParams.class, SimMatchingParams.ldPrefix, 1);
            getCoreComponent().enqueueWith(LockEvents.lockScreenRequest, 1);
        }
    }

    public final void onSimLocked() {
        currentIdentifier = null;
        getCoreComponent().enqueueWith(LockEvents.lockStateMatches, 1);
    }

    public final void reportSimStatus() {
        CommandPoster.postAll(
                AntitheftPermissions.getSimGuardPermission(getEnvironment()),
                AntitheftPermissions.getPhonePermissions(),
                readSetting());
    }

    public final void refreshIdentifier() {
        // Unlike fetchIdentifier, the value goes to handleIdentifier, which caches it and decides
        // on lock requests.
        SettingsValue holder = runAsync(this::readIdentifier);
        ObserverCallback callback = new ObserverCallback<>();
        callback.setValueCallback((ResultCallback6<String>) id -> handleIdentifier(id));
        holder.subscribe(callback);
    }

    @WorkerThread
    public String readIdentifier() {
        // Callers treat a blank value as not yet available and retry.
        return getSimState().getImsiOrEmpty();
    }

    public final void handleIdentifier(String id) {
        // Cached even when blank, so during retries the field may hold a blank value.
        currentIdentifier = id;
        // For example, a blank value with retryCount 3 raises it to 4 and reads again in 1 s. Once
        // the count hits 10, a blank value falls through to the checks below and is then looked up
        // in the trusted list like any other identifier.
        if (StringUtils2.isBlank(id) && retryCount != RETRY_LIMIT) {
            retryCount++;
            scheduleAction(readyAction, RETRY_DELAY_MS);
        } else if (readSetting()
                && isSimReady()) {
            getCoreComponent().enqueueWith(LockEvents.lockStateMatches, 1);
            // A trusted SIM only gets lockStateMatches. An untrusted one also gets
            // lockScreenRequest 2, and its identifier is executed under STRING_SETTING and
            // dispatched.
            if (!isCurrentSimTrusted()) {
                getCoreComponent().enqueueWith(LockEvents.lockScreenRequest, 2);
                getCoreComponent().execute(AntiphishingSettings.STRING_SETTING, currentIdentifier);
                getEventRouter().dispatchTracked(SimMatchingParams.class, SimMatchingParams.ldPrefix, AntiphishingSettings.STRING_SETTING, currentIdentifier);
            }
        }
    }

    private void onEnabledChanged(Boolean enabled) {
        // The value is ignored; updateEnabledState recomputes the state itself.
        updateEnabledState();
    }

    @Override
    public void onDeactivated() {
        // This is the only place the observeForever call from onPrepare is undone, and it runs
        // before super.onDeactivated.
        getRouter(MainScreenState.class).getEnabledState().removeObserver(enabledObserver);
        super.onDeactivated();
    }

    @Override
    public boolean isEnabled() {
        // Comes from the router's active flag rather than from readSetting.
        return getRouter(MainScreenState.class).isActive();
    }

    public final void cancelPendingAction() {
        if (pendingAction != null) {
            // Cancels the wrapper, because that is the object postDelayed received.
            MainThreadExecutor.getInstance().cancelTask(pendingAction);
            pendingAction = null;
        }
    }

    public final void scheduleAction(Task act, long delayMs) {
        cancelPendingAction();
        pendingAction = () -> runPendingAction(act);
        MainThreadExecutor.getInstance().postDelayed(pendingAction, delayMs);
    }

    private void runPendingAction(Task act) {
        // Cleared before the action runs, so an action that schedules again, such as a retry,
        // keeps its new pendingAction. Clearing afterwards would wipe it and make it impossible to
        // cancel.
        pendingAction = null;
        act.run();
    }

    public int getSimCount() {
        // This fixed value is what storeSimCount saves and syncSimState compares against.
        return 1;
    }

    public final void storeSimCount(int count) {
        getStateComponent().put(UpgradeSettings.SIM_COUNT, count);
    }

    public final void fetchIdentifier() {
        // The result goes to checkSimIdentifier and never updates currentIdentifier.
        SettingsValue holder = runAsync(this::readIdentifier);
        ObserverCallback callback = new ObserverCallback<>();
        callback.setValueCallback((ResultCallback6<String>) id -> checkSimIdentifier(id));
        holder.subscribe(callback);
    }

    public final void checkSimIdentifier(String id) {
        // Retries only while the SIM is ready. A blank value on a SIM that isn't ready is reported
        // at once and matches only a profile with that same value.
        if (StringUtils2.isBlank(id)
                && retryCount != RETRY_LIMIT
                && isSimReady()) {
            retryCount++;
            scheduleAction(checkAction, RETRY_DELAY_MS);
        } else {
            // The CHECK result says whether the read identifier is in the trusted list.
            DetectionResult res = new DetectionResult(SqlAction.CHECK, containsSim(id));
            getCoreComponent().execute(SettingsDefinitions2.detectionResultSetting, res);
        }
    }

    @Override
    public boolean isSimReady() {
        return getSimState().isSimReady();
    }

    public final void clearIdentifier() {
        currentIdentifier = null;
    }

    public final boolean containsSim(String id) {
        // A null id is never trusted; otherwise the list is scanned with equals against each
        // profile's IMSI.
        if (id != null) {
            List<SimProfile> profiles = getTrustedSims();
            for (SimProfile profile : profiles) {
                if (profile.getImsi().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String currentIdentifierValue() {
        // Reads synchronously on the calling thread, unlike the runAsync paths.
        return readIdentifier();
    }

    @Override
    public SimProfile getTrustedSim(int idx) {
        List<SimProfile> list = getTrustedSims();
        // A null or empty list gives null; otherwise idx must be in range or list.get throws.
        return CollectionUtils.isNullOrEmpty(list) ? null : list.get(idx);
    }

    @Override
    public List<SimProfile> getTrustedSims() {
        return getStateComponent().getAll(AntiTheftKeys.TRUSTED_SIM_LIST);
    }

    @Override
    public void removeTrustedSim(SimProfile simProfile) {
        // Only the profile matching the cached identifier takes the worker path. Any other
        // profile, or every profile while the cache is null, is passed to update synchronously and
        // reported as a successful DELETE.
        if (simProfile.getImsi().equals(currentIdentifier)) {
            SettingsValue holder = runAsync(() -> doDelete(simProfile));
            ObserverCallback callback = new ObserverCallback<>();
            callback.setValueCallback((ResultCallback6<SimProfile>) profile -> onSimDeleted(profile));
            callback.setErrorCallback((ResultCallback6<Long>) timeout -> onDeleteTimeout(timeout));
            holder.subscribe(callback);
        } else {
            getStateComponent().update(AntiTheftKeys.TRUSTED_SIM_LIST, simProfile);
            // This path applies setEnabledValue(FALSE) only once no trusted profiles remain.
            if (getTrustedSimCount() == 0) {
                setEnabledValue(Boolean.FALSE);
            }
            DetectionResult res = new DetectionResult(SqlAction.DELETE, true);
            getCoreComponent().execute(SettingsDefinitions2.detectionResultSetting, res);
        }
    }

    private SimProfile doDelete(SimProfile profile) throws Exception {
        return deleteSim(profile);
    }

    @WorkerThread
    public SimProfile deleteSim(@NonNull SimProfile profile) {
        return profile;
    }

    public final void onSimDeleted(SimProfile profile) {
        boolean state = profile != null;
        if (state) {
            // With the cache cleared, isCurrentSimTrusted returns false.
            currentIdentifier = null;
            getStateComponent().update(AntiTheftKeys.TRUSTED_SIM_LIST, profile);
            // Unlike the synchronous path, this applies FALSE whenever readSetting is true,
            // however many profiles remain.
            if (readSetting()) {
                setEnabledValue(Boolean.FALSE);
            }
        } else {
            getNotifier().trackScreen(ReportEvent.SIM_MATCHING_FAILED_TO_DELETE_SIM_CARD_IDENTIFIER);
        }
        DetectionResult res = new DetectionResult(SqlAction.DELETE, state);
        getCoreComponent().execute(SettingsDefinitions2.detectionResultSetting, res);
    }

    private void onDeleteTimeout(@Nullable Long timeout) {
        onSimDeleted(null);
    }

    @Override
    public void updateTrustedSim(SimProfile simProfile) {
        // As in removal, only the profile matching the cached identifier goes through the worker
        // and onSimUpdated. The rest are assigned directly and reported as a successful UPDATE.
        if (simProfile.getImsi().equals(currentIdentifier)) {
            SettingsValue holder = runAsync(() -> doUpdate(simProfile));
            ObserverCallback callback = new ObserverCallback<>();
            callback.setValueCallback((ResultCallback6<SimProfile>) profile -> onSimUpdated(profile));
            callback.setErrorCallback((ResultCallback6<Long>) timeout -> onUpdateTimeout(timeout));
            holder.subscribe(callback);
        } else {
            getStateComponent().assign(AntiTheftKeys.TRUSTED_SIM_LIST, simProfile);
            DetectionResult res = new DetectionResult(SqlAction.UPDATE, true);
            getCoreComponent().execute(SettingsDefinitions2.detectionResultSetting, res);
        }
    }

    private SimProfile doUpdate(SimProfile profile) throws Exception {
        return updateSim(profile);
    }

    @WorkerThread
    public SimProfile updateSim(@NonNull SimProfile profile) {
        return profile;
    }

    public final void onSimUpdated(SimProfile profile) {
        boolean state = profile != null;
        if (state) {
            // Re-caches the identifier from the updated profile.
            currentIdentifier = profile.getImsi();
            getStateComponent().assign(AntiTheftKeys.TRUSTED_SIM_LIST, profile);
        } else {
            getNotifier().trackScreen(ReportEvent.SIM_MATCHING_FAILED_TO_UPDATE_SIM_CARD_IDENTIFIER);
        }
        DetectionResult res = new DetectionResult(SqlAction.UPDATE, state);
        getCoreComponent().execute(SettingsDefinitions2.detectionResultSetting, res);
    }

    private void onUpdateTimeout(@Nullable Long timeout) {
        onSimUpdated(null);
    }

    public final SimInfoProvider getSimState() {
        return getPresenter(SimInfoProvider.class);
    }

    @Override
    public boolean isCurrentSimTrusted() {
        return containsSim(currentIdentifier);
    }

    public final TaskScheduler2 getTaskExecutor() {
        return getComponent(TaskScheduler2.class);
    }

    public final <T> SettingsValue<T> runAsync(Callable<T> callable) {
        // Returns the holder at once. A value goes to setResult, and any failure becomes
        // setError(-1L), which subscribers see as an error.
        SettingsValue<T> holder = new SettingsValue<>();
        OperationTask.Builder<T> builder = new OperationTask.Builder<>();
        builder.setCallable(callable);
        builder.setResultHandler(holder::setResult);
        builder.setErrorHandler(() -> holder.setError(-1L));
        getTaskExecutor().schedule(getTaskRunner(), builder);
        return holder;
    }

    public final OperationTask getTaskRunner() {
        // Created once, from this instance's class, and reused afterwards.
        if (taskRunner == null) {
            taskRunner = new OperationTask(getClass());
        }
        return taskRunner;
    }

    @NonNull
    public final EventDispatcher2 getEventRouter() {
        return getComponent(EventDispatcher2.class);
    }

    public final AnalyticsTracker getNotifier() {
        return getComponent(AnalyticsTracker.class);
    }

    @NonNull
    public final List<String> getSimList() {
        List<String> list = new ArrayList<>();
        // A null result gives an empty list. Numbers are taken only from entries with
        // notifications enabled, and duplicates are kept.
        List items = getCoreComponent().enqueue(PropertyKeys3.secondListKey).getResult();
        if (items != null) {
            for (ConfigEntry2 item : (List<ConfigEntry2>) items) {
                if (item.isNotificationsEnabled()) {
                    list.addAll(item.getPhoneNumbers());
                }
            }
        }
        return list;
    }
}
