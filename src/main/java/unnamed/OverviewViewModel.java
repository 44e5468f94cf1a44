package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * The call log page's data: loads the merged call log through the call log presenter and hands it
 * on as log items; reloads whenever the stored log changes.
 */
public class OverviewViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<List<Pair<Integer, Object>>> primaryResults = new MutableLiveValue<>();

    public OverviewViewModel() {
        EventBus3.registerListener(this);
    }

    public LiveData<List<Pair<Integer, Object>>> getPrimaryResults() {
        return primaryResults;
    }

    /** Loads the call log; the entries arrive in onCallLogLoaded. */
    public void requestDetails() {
        EventBus3.createTask(PreferenceKeys4.keyB);
    }

    /** Clears the stored call log; the reload follows from onCallLogChanged. */
    public void requestOverview() {
        EventBus3.createTask(PreferenceKeys4.keyE);
    }

    /** The blocked calls have been seen: the new-items count goes back to 0. */
    public void dismissPopup() {
        getViewModel2(PropertyStoreAdapter.class).put(AntispamSettings.logNewItemsCount, 0);
    }

    @Handler(declaredIn = SettingsKeys6.class, key = "${240}")
    public void onCallLogLoaded(List<CallRecord> entries) {
        primaryResults.postValue(entries != null ? CallLogMapper.buildLogItems(entries) : null);
    }

    @Handler(declaredIn = SettingsKeys6.class, key = "${245}")
    public void onCallLogChanged() {
        requestDetails();
    }
}
