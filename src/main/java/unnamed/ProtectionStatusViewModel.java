/*
 * Exposes account status to the UI. Verification, device name and license id are read from
 * AccountInfo2 on each call. The enabled flag is held in a LiveData seeded from isActivated at
 * construction and later set by two event handlers.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class ProtectionStatusViewModel extends ComponentBase implements EventSubscriber {

    public MutableLiveValue<Boolean> enabledState;

    public ProtectionStatusViewModel() {
        enabledState = new MutableLiveValue<>();

        // Registration for events happens before the initial value is seeded. Handler calls made
        // after this point overwrite the value.
        getViewModel2(TaskQueueAdapter.class).register(this);

        enabledState.setValue(getRouter(AccountInfo2.class).isActivated());
    }

    public boolean isProtected() {
        return getRouter(AccountInfo2.class).isAccountVerified();
    }

    public String getStatusName() {
        return getRouter(AccountInfo2.class).getDeviceName();
    }

    public String getStatusDetails() {
        return getRouter(AccountInfo2.class).getLicenseId();
    }

    @NonNull
    public LiveData<Boolean> getEnabledLiveData() {
        return enabledState;
    }

    public boolean isFlagSet() {
        return getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.statusFlagSetting);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1532}")
    private void onEnabledEvent(AssociationType product) {
        enabledState.setValue(true);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1534}")
    private void onDisabledEvent() {
        enabledState.setValue(false);
    }
}
