package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * The state that the wizard and licence pages follow: the active device controller (published on
 * PreferenceKeys2.FEATURE_SETTING, read by SettingsAccess for the partner's images and texts) and
 * the protection module selected last.
 */
public class StatusViewModel5 extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<StatusListener> deviceLiveData = new MutableLiveValue<>();
    public MutableLiveValue<ItemType3> statusLiveData = new MutableLiveValue<>();

    public StatusViewModel5() {
        super();
        getViewModel2(TaskQueueAdapter.class).register(this);
        // The controller published before this model existed is shown at once.
        StatusListener controller = EventBus3.getParams(PreferenceKeys2.FEATURE_SETTING);
        if (controller != null) {
            deviceLiveData.postValue(controller);
        }
    }

    public LiveData<StatusListener> getDeviceLiveData() {
        return deviceLiveData;
    }

    public LiveData<ItemType3> getStatusLiveData() {
        return statusLiveData;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1475}")
    public void onDeviceChanged(StatusListener controller) {
        deviceLiveData.postValue(controller);
    }

    @Handler(declaredIn = ConverterConstants.class, key = "${301}")
    public void onModuleSelected(ItemType3 module) {
        statusLiveData.postValue(module);
    }
}
