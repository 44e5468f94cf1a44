/*
 * Exposes a status state and update-progress events as LiveData for a screen. The constructor
 * registers with the event bus and posts an initial State built from the current level entry and a
 * feature flag. Event handlers repost a fresh State with the analysis result attached, or forward
 * progress events unchanged. Refresh, scan and action dispatch go through the event bus, and
 * tryIncrementCounter throttles refreshes with a persisted counter.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class StatusViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<State> stateLiveData;
    public MutableLiveValue<UpdateProgress> eventLiveData;

    public StatusViewModel() {
        stateLiveData = new MutableLiveValue<>();
        eventLiveData = new MutableLiveValue<>();
        // Registration happens before the first state is posted, so events can reach the handlers
        // from construction on.
        EventBus3.registerListener(this);
        loadInitialState();
    }

    public LiveData<UpdateProgress> getEventData() {
        return eventLiveData;
    }

    public LiveData<State> getStateData() {
        return stateLiveData;
    }

    public final void loadInitialState() {
        State state = createState();
        stateLiveData.postValue(state);
    }

    public void refreshState() {
        EventBus3.createTask(BaseKeys.refreshCommand);
        // The state is rebuilt right after the refresh task is created, so it reflects whatever
        // createState reads at that moment.
        loadInitialState();
    }

    public final State createState() {
        LevelEntry levelEntry = EventBus3.createTask(ValueConverters.levelOutput).getResult();
        boolean isFlagged = EventBus3.getParams(FeatureSettings3.source398);

        return new State(levelEntry, isFlagged);
    }

    public void dispatchAction() {
        EventBus3.createTask(ValueConverters.handler);
    }

    /**
     * An on-demand scan at the scanner level of the settings (AutoScanScheduler.startOnDemandScan).
     */
    public void startScan() {
        EventBus3.createTask(ValueConverters.inj2);
    }

    public boolean isUpdateRunning() {
        return Boolean.TRUE.equals(EventBus3.createTask(LockEvents.updateRunning).getResult());
    }

    @Handler(
            declaredIn = AppEvents2.class,
            key = "${1538}"
    )
    private void onAnalysisResult(PeriodicEvent result) {
        // A new State is built for each result instead of changing the one already posted, so
        // observers receive a separate object that carries the result.
        State state = createState();
        state.setResult(result);
        stateLiveData.postValue(state);
    }

    @Handler(
            declaredIn = AppEvents2.class,
            key = "${1537}"
    )
    private void onNotification(UpdateProgress event) {
        eventLiveData.postValue(event);
    }

    public void markShown() {
        // Writes 1, not 0, so after this call one of the limited clicks counts as already used.
        SettingsAccess2.putValue(AppSettings.manualDetectionModuleUpdateCount, 1);
    }

    /**
     * With the feature active, a limit of 3 and a stored count of 2, the count becomes 3 and true
     * is returned; the next call fails 3 < 3 and returns false without refreshing. With the
     * feature inactive the counter is left alone and every call refreshes.
     */
    public boolean tryIncrementCounter() {
        boolean hasIncremented = false;

        // while the feature is active, refreshing is allowed only up to the configured limit
        if (FeatureFlags.isActive()) {
            int limit = SettingsAccess2.getValue(AppSettings.manualUpdateDialogClickLimit);
            int currentValue = SettingsAccess2.getValue(AppSettings.manualDetectionModuleUpdateCount);

            if (currentValue < limit) {
                hasIncremented = true;
                SettingsAccess2.putValue(AppSettings.manualDetectionModuleUpdateCount, currentValue + 1);
            }

        } else {
            hasIncremented = true;
        }

        if (hasIncremented) {
            refreshState();
        }

        return hasIncremented;
    }

    public static class State {
        public LevelEntry data;
        public PeriodicEvent result;
        public boolean flagged;

        public State(LevelEntry data, boolean flagged) {
            this.data = data;
            this.flagged = flagged;
        }

        public LevelEntry getData() {
            return data;
        }

        public void setResult(PeriodicEvent result) {
            this.result = result;
        }

        public PeriodicEvent getResult() {
            return result;
        }

        public boolean isFlagged() {
            return flagged;
        }
    }
}
