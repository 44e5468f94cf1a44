/*
 * Keeps one ScanStatus for a scan and update screen in statusData, and posts scan snapshots and
 * update progress to two more LiveData. Event handlers bound by @Handler keys move the status
 * between UPDATE, UPDATING, UPDATED, UPDATED_ERROR, SCANNING, PAUSED and INACTIVE. Most handlers
 * first check the current status with getStatus, which reads statusData. Passing null to setStatus
 * makes computeStatus rebuild the status from EventBus3 queries. The constructor registers with
 * EventBus3 and posts the first computed status.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ScanStatusViewModel extends ComponentBase implements EventSubscriber {
    /**
     * 0 when the last scan info was finished, otherwise a time in milliseconds; set only by
     * onScanInfoChanged and by the FINISHED branch of computeStatus.
     */
    public long nextUpdateTime;
    public int lastProgress;
    /**
     * Reset to SCAN_OK at construction and on each accepted scan start; replaced by snapshot
     * results only while SCANNING.
     */
    public ThreatSeverity2.Level scanResult;

    public MutableLiveValue<ScanStatus> statusData;
    public MutableLiveValue<ScanSnapshot> scanResultData;
    public MutableLiveValue<UpdateProgress> updateData;

    public ScanStatusViewModel() {
        statusData = new MutableLiveValue<>();
        scanResultData = new MutableLiveValue<>();
        updateData = new MutableLiveValue<>();
        scanResult = ThreatSeverity2.Level.SCAN_OK;

        // The three LiveData exist before registration and before the first setStatus, so the
        // initial computed status has somewhere to go.
        EventBus3.registerListener(this);
        setStatus(null);
    }

    public void requestUpdateCheck() {
        EventBus3.createTask(LockEvents.updateCheck);
    }

    public void requestScan() {
        EventBus3.createTask(PropertyKeys2.FIRST_PROPERTY);
    }

    public void requestScanStart() {
        EventBus3.createTask(ValueConverters.inj2);
    }

    public boolean isScanning() {
        return EventBus3.createTask(ValueConverters.vdi).getResult();
    }

    public boolean isUpdateRequested() {
        return EventBus3.<Boolean>getParams(FeatureSettings3.source398);
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${379}")
    public void onScanProgress(ScanSnapshot snapshot) {
        // Snapshots that arrive outside SCANNING are dropped, so neither scanResult nor
        // scanResultData changes.
        if (ScanStatus.SCANNING.equals(getStatus())) {
            scanResult = snapshot.getResult();
            scanResultData.postValue(snapshot);
        }
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${377}")
    public void onScanningChanged(boolean scanning) {
        // A SCANNING status is left alone here; the status is recomputed only when scanning
        // stopped and the status shown is something else.
        if (!scanning && !ScanStatus.SCANNING.equals(getStatus())) {
            setStatus(null);
        }
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${380}")
    public void onThreatsFound(List<RecordItem> threats) {
        // Sets INACTIVE directly without computeStatus. A null or empty list, or a running scan,
        // changes nothing.
        if (!ScanStatus.SCANNING.equals(getStatus()) && threats != null && !threats.isEmpty()) {
            setStatus(ScanStatus.INACTIVE);
        }
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${556}")
    public void onSecurityStatusChanged(PriorityConfig status) {
        ScanStatus currentStatus = getStatus();
        // The three update-phase states survive security status changes; every other status is
        // recomputed.
        if (!ScanStatus.UPDATING.equals(currentStatus) && !ScanStatus.UPDATED.equals(currentStatus) && !ScanStatus.UPDATED_ERROR.equals(currentStatus)) {
            setStatus(null);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${398}")
    public void onUpdateAvailabilityChanged(boolean available) {
        ScanStatus currentStatus = getStatus();
        // While scanning, availability changes are ignored. If an update is available the status
        // becomes UPDATE. If not, the status is recomputed unless an update phase is shown.
        if (ScanStatus.SCANNING.equals(currentStatus)) {
            return;
        }

        if (available) {
            setStatus(ScanStatus.UPDATE);
        } else if (!ScanStatus.UPDATING.equals(currentStatus) &&
                !ScanStatus.UPDATED.equals(currentStatus) &&
                !ScanStatus.UPDATED_ERROR.equals(currentStatus)) {
            setStatus(null);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1538}")
    private void onUpdateFinished(PeriodicEvent result) {
        if (ScanStatus.UPDATING.equals(getStatus())) {
            // Either isSuccessful or isFinished counts as UPDATED; only when both are false is
            // UPDATED_ERROR set. A result that arrives outside UPDATING is ignored.
            if (result.isSuccessful() || result.isFinished()) {
                setStatus(ScanStatus.UPDATED);
            } else {
                setStatus(ScanStatus.UPDATED_ERROR);
            }
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1536}")
    private void onUpdateStarted() {
        // Unconditional: this overrides any status, SCANNING and PAUSED included.
        setStatus(ScanStatus.UPDATING);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1537}")
    private void onUpdateProgress(UpdateProgress info) {
        if (ScanStatus.UPDATING.equals(getStatus())) {
            updateData.postValue(info);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${401}")
    public void onScanStarted(FrameRequest req) {
        ScanStatus currentStatus = getStatus();
        // Dirty requests and starts during an update phase are ignored. A start from PAUSED or
        // FINISHED is accepted and resets scanResult.
        if (req.isDirty() || ScanStatus.UPDATING.equals(currentStatus) || ScanStatus.UPDATED.equals(currentStatus) || ScanStatus.UPDATED_ERROR.equals(currentStatus)) {
            return;
        }

        scanResult = ThreatSeverity2.Level.SCAN_OK;
        setStatus(ScanStatus.SCANNING);
    }


    @Handler(declaredIn = FeatureSettings3.class, key = "${403}")
    public void onScanPaused() {
        // Pause and resume only act from SCANNING and PAUSED respectively, so repeated or
        // out-of-order events leave the status unchanged.
        if (ScanStatus.SCANNING.equals(getStatus())) {
            setStatus(ScanStatus.PAUSED);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${404}")
    public void onScanResumed() {
        if (ScanStatus.PAUSED.equals(getStatus())) {
            setStatus(ScanStatus.SCANNING);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${402}")
    public void onScanInfoChanged(ScanResult3 scanInfo) {
        // Deep scans change nothing. For any other scan, an unfinished one stores the current
        // clock time as nextUpdateTime, then the progress count is saved and the status is
        // recomputed.
        if (!scanInfo.isDeepScan()) {
            if (scanInfo.isFinished()) {
                nextUpdateTime = 0L;
            } else {
                nextUpdateTime = Clock.currentTimeMillis();
            }

            lastProgress = scanInfo.getScanCount();
            setStatus(null);
        }
    }

    public final boolean isInactive() {
        // SECURITY_RISK alone makes this true. Otherwise it is true only for a non-null, non-empty
        // listOutput result; a null list gives false.
        AttentionStatus status = EventBus3.getParams(SettingsKeys8.statusKey).getPriority();

        if (AttentionStatus.SECURITY_RISK != status) {
            List items = EventBus3.createTask(ValueConverters.listOutput).getResult();
            return items != null && !items.isEmpty();
        }

        return true;
    }

    /**
     * The checks run in fixed priority order: update running, update available, paused, scanning,
     * inactive, last scan info present, then DEFAULT. For example, an update that is running while
     * a scan is paused gives UPDATING. Only the FINISHED branch writes nextUpdateTime and
     * lastProgress.
     */
    public final ScanStatus computeStatus() {
        ScanStatus newStatus;
        ScanResult3 status;

        if (EventBus3.createTask(LockEvents.updateRunning).getResult()) {
            newStatus = ScanStatus.UPDATING;
        } else if (EventBus3.<Boolean>getParams(FeatureSettings3.source398)) {
            newStatus = ScanStatus.UPDATE;
        } else if (EventBus3.createTask(ValueConverters.vui).getResult()) {
            newStatus = ScanStatus.PAUSED;
        } else if (EventBus3.createTask(ValueConverters.vdi).getResult()) {
            newStatus = ScanStatus.SCANNING;
        } else if (isInactive()) {
            newStatus = ScanStatus.INACTIVE;
        } else if ((status = EventBus3.createTask(PropertyKeys2.OBJECT_PROPERTY).getResult()) != null) {
            if (status.isFinished()) {
                nextUpdateTime = 0L;
            } else {
                // Scan creation time plus its duration. For example, createdAt 1,000,000 ms and
                // timeMillis 60,000 give nextUpdateTime 1,060,000.
                nextUpdateTime = status.getCreatedAt().getTime() + status.getTimeMillis();
            }

            lastProgress = status.getScanCount();
            newStatus = ScanStatus.FINISHED;
        } else {

            newStatus = ScanStatus.DEFAULT;
        }

        return newStatus;
    }

    public void setStatus(ScanStatus status) {
        // null means recompute; any other value is posted as given, with no check on the current
        // status.
        ScanStatus s = status != null ? status : computeStatus();
        statusData.postValue(s);
    }

    /**
     * Returns the stored updaterLastSuccessUpdateTime setting.
     */
    public long getCheckInterval() {
        return SettingsAccess2.getValue(AppSettings2.updaterLastSuccessUpdateTime);
    }

    /**
     * Returns the stored lastOnDemandScanTime setting.
     */
    public long getRefreshInterval() {
        return SettingsAccess2.getValue(AntivirusSettings2.lastOnDemandScanTime);
    }

    public long getNextUpdateTime() {
        return nextUpdateTime;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public ThreatSeverity2.Level getScanResult() {
        return scanResult;
    }

    public LiveData<ScanStatus> getStatusLiveData() {
        return statusData;
    }

    public LiveData<ScanSnapshot> getScanResultLiveData() {
        return scanResultData;
    }

    public LiveData<UpdateProgress> getUpdateLiveData() {
        return updateData;
    }

    public final ScanStatus getStatus() {
        return statusData.getValue();
    }

    public enum ScanStatus {
        DEFAULT,
        UPDATE,
        UPDATING,
        UPDATED,
        UPDATED_ERROR,
        SCANNING,
        PAUSED,
        FINISHED,
        INACTIVE
    }
}
