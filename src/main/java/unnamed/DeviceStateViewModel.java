/*
 * Holds the DeviceStatus of one device id and exposes it as LiveData. The constructor creates the
 * live value, stores the id, loads once and registers with EventBus3; after that the keyed refresh
 * event calls onRefresh to load again. The nested factory carries the id, because a provider
 * builds view models without constructor arguments.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quanorix.framework.commands.Handler;

public class DeviceStateViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<DeviceStatus> state;
    public String deviceId;

    public static class DeviceStateViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final String deviceId;

        public DeviceStateViewModelFactory(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Unchecked cast: whatever modelClass is asked for, a DeviceStateViewModel for the
            // stored id is returned.
            return (T) new DeviceStateViewModel(deviceId);
        }
    }

    public LiveData<DeviceStatus> getDeviceState() {
        return state;
    }

    @Handler(declaredIn = SettingKeys5.class, key = "${313}")
    public void onRefresh() {
        reload();
    }

    public final void reload() {
        // Parses the device id into an item type, then maps that type to the status that is
        // posted.
        ValueRegistry registry = ValueRegistry.getInstance();
        AuditItemType itemId = registry.parseName(this.deviceId);
        state.postValue(registry.toItem(itemId));
    }

    public DeviceStateViewModel(@NonNull String id) {
        // The live value must exist before reload posts into it, so this line comes first.
        state = new MutableLiveValue<>();
        this.deviceId = id;
        reload();
        // Registered only after the first load, so the first refresh event arrives after an
        // initial value is posted.
        EventBus3.registerListener(this);
    }
}
