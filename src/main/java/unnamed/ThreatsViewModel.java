package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * The unresolved threats for the antivirus pages: the current threat list of the threat handling
 * (ThreatResolutionPresenter: ValueConverters.listOutput, then each new list it publishes as
 * ProtectionSettings2.LIST_A ${380} when it has loaded or changed them). ListStream's list
 * observable carries only the threats just handled (removed, ignored), not the unresolved ones.
 */
public class ThreatsViewModel extends ComponentBase implements EventSubscriber {
    /** Action codes of processThreats, the index ThreatResolutionPresenter.filterThreats reads. */
    public static final int ACTION_REMOVE = 1;
    public static final int ACTION_IGNORE = 3;

    public List<RecordItem> selectedThreats;
    public MutableLiveValue<List<RecordItem>> handledThreats = new MutableLiveValue<>();
    public final MutableLiveValue<List<RecordItem>> unresolvedThreats = new MutableLiveValue<>();

    public ThreatsViewModel() {
        EventBus3.registerListener(this);
        unresolvedThreats.postValue(EventBus3.createTask(ValueConverters.listOutput).getResult());
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${380}")
    public void onThreatsChanged(List<RecordItem> threats) {
        unresolvedThreats.postValue(threats);
    }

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
        return unresolvedThreats;
    }

    /**
     * Removes the threats (files deleted, apps offered for uninstall); the list then changes.
     */
    public void removeThreats(List<RecordItem> threats) {
        EventBus3.createTaskWithParams(ValueConverters.listInput, threats);
    }
}
