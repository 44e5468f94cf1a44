/*
 * Exposes a Boolean LiveData that mirrors PremiumState.isNetworkSafe(). The constructor seeds it
 * from the current result of an EventBus3 task, and onStateChanged updates it each time the
 * handler fires.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class StatusViewModel4 extends ComponentBase {
    public MutableLiveValue<Boolean> liveValue = new MutableLiveValue<>();

    public StatusViewModel4() {
        onStateChanged((PremiumState) EventBus3.createTask(AppLockSettingKeys.typeSetting).getResult());
    }

    public LiveData<Boolean> getLiveValue() {
        return liveValue;
    }

    @Handler(declaredIn = ScanPreferences.class, key = "${726}")
    public void onStateChanged(PremiumState typeSetting) {
        liveValue.postValue(typeSetting.isNetworkSafe());
    }
}
