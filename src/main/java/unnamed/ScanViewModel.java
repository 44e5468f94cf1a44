package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * Which stage of an on-demand scan the scan page shows: the antivirus menu, the progress of a
 * running scan, or the results of a finished one until they are closed.
 */
public class ScanViewModel extends ComponentBase implements EventSubscriber {

    public enum ScanState {
        IDLE,
        RUNNING,
        ON_DEMAND_SCAN_FINISHED
    }

    public final MutableLiveValue<ScanState> scanState = new MutableLiveValue<>();

    public ScanViewModel() {
        EventBus3.registerListener(this);
        scanState.postValue(computeState());
    }

    /**
     * RUNNING while a scan runs, the results while a finished on-demand result is kept, else IDLE.
     */
    public final ScanState computeState() {
        if (Boolean.TRUE.equals(EventBus3.createTask(ValueConverters.vdi).getResult())) {
            return ScanState.RUNNING;
        }
        ScanResult3 kept = EventBus3.createTask(PropertyKeys2.OBJECT_PROPERTY).getResult();
        return isOnDemand(kept) ? ScanState.ON_DEMAND_SCAN_FINISHED : ScanState.IDLE;
    }

    public static boolean isOnDemand(ScanResult3 result) {
        return result != null && !result.isDeepScan()
                && ScanReport.ScanStatus.of(result.getTrigger()) == ScanReport.ScanStatus.ON_DEMAND;
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${401}")
    public void onScanStarted(FrameRequest request) {
        // Background (dirty) requests do not take over the page.
        if (!request.isDirty()) {
            scanState.postValue(ScanState.RUNNING);
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${402}")
    public void onScanFinished(ScanResult3 result) {
        if (!result.isDeepScan()) {
            scanState.postValue(isOnDemand(result) ? ScanState.ON_DEMAND_SCAN_FINISHED : ScanState.IDLE);
        }
    }

    /** The kept result was closed. */
    @Handler(declaredIn = PropertyKeys2.class, key = "${370}")
    public void onResultCleared() {
        scanState.postValue(ScanState.IDLE);
    }
}
