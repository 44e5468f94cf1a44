/*
 * Tracks a single scan-and-update status and the worst threat level seen in the current scan,
 * driven by annotated handler methods that react to scan, update and threat events. Handlers
 * either set a state directly or pass null to setStateAndNotify, which re-derives it in
 * resolveState from app-wide flags in a fixed priority order. Each result is published on
 * ScanPreferences.scanMode. Update completion schedules timed transitions on the main thread, and
 * onNavigate maps the current state to one of three navigation actions.
 */
package unnamed;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ScanStatusController extends MainEventHandler {

    public enum State {
        DEFAULT,
        UPDATE,
        UPDATING,
        UPDATED,
        UPDATED_ERROR,
        SCANNING,
        PAUSED,
        FINISHED,
        HIDDEN
    }

    public State state = State.HIDDEN;
    public ThreatSeverity2.Level threatLevel = ThreatSeverity2.Level.SCAN_OK;

    public PeriodicEvent scanResult;

    @Handler(declaredIn = FeatureSettings3.class, key = "${401}")
    public void onScanStarted(FrameRequest scanConfig) {
        // A scan start is ignored while the config is dirty or any update-related state is
        // showing, so an update on screen is not overwritten by SCANNING. The threat level is
        // reset only when the start is accepted.
        if (!scanConfig.isDirty() &&
                !State.UPDATING.equals(state) &&
                !State.UPDATED.equals(state) &&
                !State.UPDATED_ERROR.equals(state)) {
            setStateAndNotify(State.SCANNING);
            threatLevel = ThreatSeverity2.Level.SCAN_OK;
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${402}")
    public void onScanFinished(ScanResult3 scanResult) {
        // Deep scans leave the state alone. For other scans the state is re-derived, which yields
        // FINISHED when the stored scan time is under an hour old.
        if (!scanResult.isDeepScan()) {
            if (!scanResult.isFinished()) {
                SettingsAccess2.putValue(AntivirusSettings2.lastOnDemandScanTime, System.currentTimeMillis());
            }

            setStateAndNotify(null);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${403}")
    public void onScanPaused() {
        if (State.SCANNING.equals(state)) {
            setStateAndNotify(State.PAUSED);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${404}")
    public void onScanResumed() {
        if (State.PAUSED.equals(state)) {
            setStateAndNotify(State.SCANNING);
        }
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${379}")
    public void onScanProgress(ScanSnapshot snapshot) {
        if (State.SCANNING.equals(state)) {
            // The threat level is raised only during a scan, and snapshots arriving in any other
            // state are neither applied nor forwarded.
            updateThreatLevel(snapshot.getThreats());
            EventBus3.postWithParams(ScanPreferences.scanProgress, snapshot);
        }
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${380}")
    public void onThreatsChanged(List<RecordItem> threatRecordItems) {
        // Null or empty lists change nothing.
        if (!State.SCANNING.equals(state) && threatRecordItems != null && !threatRecordItems.isEmpty()) {
            setStateAndNotify(State.HIDDEN);
        }
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${556}")
    public void onStatusChanged(PriorityConfig priorityConfig) {
        if (!State.UPDATING.equals(state) &&
                !State.UPDATED.equals(state) &&
                !State.UPDATED_ERROR.equals(state)) {
            setStateAndNotify(null);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${398}")
    public void onUpdateAvailable(Boolean updateAvailable) {
        // The update flag is ignored during a scan. When no update is available but one is already
        // running, UPDATING is kept.
        if (!State.SCANNING.equals(state)) {
            if (updateAvailable) {
                setStateAndNotify(State.UPDATE);
            } else if (!State.UPDATING.equals(state)) {
                setStateAndNotify(null);
            }
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1536}")
    private void onUpdateStarted() {
        setStateAndNotify(State.UPDATING);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1538}")
    private void onUpdateFinished(PeriodicEvent periodicEvent) {
        if (State.UPDATING.equals(state)) {
            // SET STATUS FINISHED/FAILED
            scanResult = periodicEvent;

            // Both delays count from this call: UPDATED appears after 1500 ms and the state is
            // re-derived at 3000 ms, 1.5 s later. On failure UPDATED_ERROR shows from 1500 ms
            // until 4500 ms.
            if (periodicEvent.isSuccessful() || periodicEvent.isUpToDate()) {
                setStateDelayed(State.UPDATED, 1500);

                setStateDelayed(null, 3000);
            } else {
                setStateDelayed(State.UPDATED_ERROR, 1500);

                // The flag is read now, while scheduling, and not when the delayed task runs at
                // 4500 ms.
                setStateDelayed(EventBus3.getParams(FeatureSettings3.source398) ? State.UPDATE : null, 4500);
            }
        }
    }

    @Handler(declaredIn = AppLockSettingKeys.class, key = "${730}")
    public State getState() {
        // Every query re-derives the state first. UPDATED and UPDATED_ERROR, which resolveState
        // never produces, are therefore never returned here.
        resolveState();
        return state;
    }

    @Handler(declaredIn = AppLockSettingKeys.class, key = "${731}")
    public void onNavigate() {
        // HIDDEN, UPDATING, UPDATED and UPDATED_ERROR match no branch and trigger no navigation.
        if (State.DEFAULT.equals(state)) {
            openDefault();
        } else if (State.UPDATE.equals(state)) {
            openUpdate();
        } else if (State.FINISHED.equals(state)) {
            if (EventBus3.createTask(PropertyKeys2.OBJECT_PROPERTY).getResult() != null) {
                openNavigation();
            } else {
                openDefault();
            }
        } else if (State.SCANNING.equals(state) || State.PAUSED.equals(state)) {
            openNavigation();
        }
    }

    @Handler(declaredIn = AppLockSettingKeys.class, key = "${732}")
    public boolean hasThreats() {
        return threatLevel.getSeverity() > ThreatSeverity2.Level.SCAN_OK.getSeverity();
    }

    @Handler(declaredIn = AppLockSettingKeys.class, key = "${733}")
    public ThreatSeverity2.Level getThreatLevel() {
        return threatLevel;
    }

    @Handler(declaredIn = AppLockSettingKeys.class, key = "${734}")
    public PeriodicEvent getScanResult() {
        return scanResult;
    }

    public final void setStateAndNotify(State state) {
        // Null means re-derive rather than assign; the value posted is always the resulting field.
        if (state == null) {
            resolveState();
        } else {
            this.state = state;
        }

        EventBus3.postIfParamsChanged(ScanPreferences.scanMode, this.state);
    }

    public final void updateThreatLevel(List<RecordItem> records) {
        if (records != null && !records.isEmpty()) {
            // Only a strictly worse level replaces the current one, so a batch whose worst status
            // is equal or milder leaves threatLevel unchanged.
            ThreatSeverity2.Level threatScanStatus = ThreatUtils.getWorstScanStatus(records);
            if (threatScanStatus.getSeverity() > threatLevel.getSeverity()) {
                threatLevel = threatScanStatus;
            }
        }
    }

    public final void resolveState() {
        // The order sets priority: a running update beats an available update, which beats paused,
        // then scanning, then pending issues.
        if (EventBus3.createTask(LockEvents.updateRunning).getResult()) {
            state = State.UPDATING;
        } else if (EventBus3.getParams(FeatureSettings3.source398)) {
            state = State.UPDATE;
        } else if (EventBus3.createTask(ValueConverters.vui).getResult()) {
            state = State.PAUSED;
        } else if (EventBus3.createTask(ValueConverters.vdi).getResult()) {
            state = State.SCANNING;
        } else if (hasPendingIssues()) {
            state = State.HIDDEN;
        } else {
            long lastScanTime = SettingsAccess2.getValue(AntivirusSettings2.lastOnDemandScanTime);
            // 1000 * 3600 ms is one hour. A last scan 30 minutes ago gives FINISHED, one 2 hours
            // ago gives DEFAULT, and a stored 0 always gives DEFAULT.
            if (lastScanTime != 0 && ((System.currentTimeMillis() - lastScanTime) <= (1000 * 3600))) {
                state = State.FINISHED;
            } else {
                state = State.DEFAULT;
            }
        }
    }

    public final void setStateDelayed(final State state, int delay) {
        // The state is captured when scheduling. Because the task goes through setStateAndNotify,
        // a null still re-derives the state at the moment it runs.
        MainThreadExecutor.getInstance().postDelayed(new Task() {
            @Override
            public void run() {
                setStateAndNotify(state);
            }
        }, delay);
    }

    public final boolean hasPendingIssues() {
        List<?> activeIssues = (List<?>) getSettingsModule().enqueue(ValueConverters.listOutput).getResult();
        AttentionStatus status = getSettingsModule().receive(SettingsKeys8.statusKey).getPriority();

        // Issues count as pending when the active list is non-empty or when the stored status
        // priority is SECURITY_RISK.
        return (activeIssues != null && !activeIssues.isEmpty()) || AttentionStatus.SECURITY_RISK == status;
    }

    public final void openNavigation() {
        ActivityUtils.openNavigationPath(GuiModuleNavigationPath.create(AntivirusMainPageFragment.class));
    }

    public final void openUpdate() {
        EventBus3.createTask(LockEvents.startUpdate);
    }

    public final void openDefault() {
        EventBus3.createTask(ValueConverters.inj2);
    }
}
