package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The unresolved threats for the antivirus pages: the list that the threat handling
 * (ListStream) publishes on every change.
 */
public class ThreatsViewModel extends ComponentBase {
    /** Action codes of processThreats, the index ThreatResolutionPresenter.filterThreats reads. */
    public static final int ACTION_REMOVE = 1;
    public static final int ACTION_IGNORE = 3;

    public List<RecordItem> selectedThreats;
    public MutableLiveValue<List<RecordItem>> handledThreats = new MutableLiveValue<>();

    /**
     * The threats a page is about to resolve; the threats data starts anew, so a page observing
     * it only hears of its own threats being handled.
     */
    public void setThreats(List<RecordItem> threats) {
        selectedThreats = threats;
        handledThreats = new MutableLiveValue<>();
    }

    /**
     * The threats handled by the last processThreats since setThreats.
     */
    public LiveData<List<RecordItem>> getThreatsData() {
        return handledThreats;
    }

    /**
     * Removes (ACTION_REMOVE) or ignores (ACTION_IGNORE: an ignore rule is kept for each) the
     * threats, and publishes those handled.
     */
    public void processThreats(List<RecordItem> threats, int action) {
        for (RecordItem threat : threats) {
            threat.setIndex(action);
        }
        List<RecordItem> handled = EventBus3.createTaskWithParams(ValueConverters.listToList, threats).getResult();
        handledThreats.postValue(handled);
    }

    public LiveData<List<RecordItem>> getThreats() {
        return getRouter(ListStream.class).getThreatListObservable();
    }

    /**
     * Removes the threats (files deleted, apps offered for uninstall); the list then changes.
     */
    public void removeThreats(List<RecordItem> threats) {
        EventBus3.createTaskWithParams(ValueConverters.listInput, threats);
    }
}
