package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * The result of the last on-demand scan as the results page shows it: the result the threats
 * notifier keeps (PropertyKeys2.OBJECT_PROPERTY), published again whenever threats of it are
 * resolved, and closed through PropertyKeys2.FIRST_PROPERTY (the kept result is dropped and the
 * scan page goes back to idle).
 */
public class ScanResultsViewModel extends ComponentBase {

    public final MutableLiveValue<ScanResult3> scanResultUpdates = new MutableLiveValue<>();

    /**
     * The notifier marks resolved items in the kept result first (it observes the same stream
     * from its start), so the result posted here already counts them.
     */
    public final Observer<List<RecordItem>> resolvedObserver = resolved -> publishResult();

    public ScanResultsViewModel() {
        getRouter(ListStream.class).getThreatListObservable().observeForever(resolvedObserver);
    }

    public LiveData<ScanResult3> getScanResultUpdates() {
        return scanResultUpdates;
    }

    public ScanResult3 getScanResult() {
        return EventBus3.createTask(PropertyKeys2.OBJECT_PROPERTY).getResult();
    }

    /**
     * The page is on screen: from now on it follows the kept result, starting with the current
     * one (a result whose threats were all resolved meanwhile closes the page).
     */
    public void onResultsDisplayed() {
        publishResult();
    }

    public final void publishResult() {
        scanResultUpdates.postValue(getScanResult());
    }

    /**
     * 0 none, 1 warning, 2 critical: the worst of the threats still active in the kept result.
     */
    public int getResultState() {
        ScanResult3 result = getScanResult();
        return result == null ? 0 : ThreatUtils.getWorstScanStatus(result.getActiveItems()).getSeverity();
    }

    public void close() {
        EventBus3.createTask(PropertyKeys2.FIRST_PROPERTY);
    }

    @Override
    public void onCleared() {
        getRouter(ListStream.class).getThreatListObservable().removeObserver(resolvedObserver);
        super.onCleared();
    }
}
