/*
 * Keeps the threat records and a live value holding the latest scan snapshot. The constructor
 * registers with EventBus3, copies the main items of the feature config into the threat list, and
 * posts the current status. The two handlers keep both in step: a status change appends its new
 * threats and posts the snapshot, and clearing empties the list and reposts the current status.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

public class ThreatsStatusViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<ScanSnapshot> statusData = new MutableLiveValue<>();
    public List<RecordItem> threats = new ArrayList<>();

    public ThreatsStatusViewModel() {
        EventBus3.registerListener(this);

        // A null config leaves the list empty.
        ScanResult3 featureConfig = getFeatureConfig();
        if (featureConfig != null) {
            threats = new ArrayList<>(featureConfig.getMainItems());
        }

        ScanSnapshot currentStatus = getCurrentStatus();
        if (currentStatus != null) {
            statusData.postValue(currentStatus);
        }
    }

    /**
     * Creates a task with the BY_USER stop reason.
     */
    public void applyUserUpdatePolicy() {
        EventBus3.createTaskWithParams(ValueConverters.hitNot, ScanStopReason.BY_USER);
    }

    /**
     * Falls back to a new empty ScanSnapshot when the task gives no result, so callers always
     * receive a snapshot.
     */
    public final ScanSnapshot getCurrentStatus() {
        ScanSnapshot scanSnapshot = EventBus3.createTask(ValueConverters.root).getResult();
        if (scanSnapshot == null) {
            scanSnapshot = new ScanSnapshot();
        }
        return scanSnapshot;
    }

    public List<RecordItem> getThreats() {
        return threats;
    }

    public ScanResult3 getFeatureConfig() {
        return EventBus3.createTask(ValueConverters.adv).getResult();
    }

    public MutableLiveValue<ScanSnapshot> getStatusData() {
        return statusData;
    }

    /**
     * Maps SCAN_WARNING to 1 and SCAN_CRITICAL to 2. Any other result gives 0.
     */
    public int getScanStatusLevel() {
        switch (EventBus3.createTask(AppLockSettingKeys.resultSetting).getResult()) {
            case SCAN_WARNING:
                return 1;
            case SCAN_CRITICAL:
                return 2;
            default:
                return 0;
        }
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${379}")
    public void onStatusChanged(ScanSnapshot context) {
        if (context.getNewThreats() != null) {
            // New threats are appended without checking for duplicates.
            threats.addAll(context.getNewThreats());
        }
        statusData.postValue(context);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${401}")
    public void onThreatsCleared(FrameRequest frameRequest) {
        // A new list replaces the old one, so lists earlier returned by getThreats keep their old
        // items.
        threats = new ArrayList<>();
        ScanSnapshot currentStatus = getCurrentStatus();
        statusData.postValue(currentStatus);
    }
}
