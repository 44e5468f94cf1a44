package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class StateViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<Boolean> stateLiveData = new MutableLiveValue<>();

    public StateViewModel() {
        // Registers before posting the initial state, so a change event is not missed in between.
        EventBus3.registerListener(this);
        stateLiveData.postValue(isEnabled());
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1177}")
    private void onStateChanged(boolean enabled) {
        stateLiveData.postValue(enabled);
    }

    /**
     * Returns live data of scan status.
     *
     * @return live data of scan status.
     */
    public LiveData<Boolean> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Returns current state of scan.
     */
    public boolean isEnabled() {
        return EventBus3.getParams(ScanEvents.stateEvent);
    }

    /**
     * Enable or disable scan.
     */
    public void setEnabled(boolean enabled) {
        // Only issues the command; stateLiveData changes when the state event arrives.
        EventBus3.createTaskWithParams(ScanCommands.scanEnabledSetting, enabled);
    }
}
