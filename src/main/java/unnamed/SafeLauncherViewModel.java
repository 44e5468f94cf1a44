/*
 * A view model for the safe-launcher screen that reads and writes feature state through the router
 * and view-model lookups it inherits from ComponentBase. It keeps two MutableLiveValue holders:
 * the app list is filled only by loadItems, and the name list is refreshed on each getNames call,
 * both through postValue. Each launch method records a tracked event code and then registers the
 * package with the matching LaunchType.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanorix.ems.gui.SafeLauncherActivity;

import java.util.List;

public class SafeLauncherViewModel extends ComponentBase implements ComponentProvider4 {
    public MutableLiveValue<List<AppPackage>> itemsLiveData = new MutableLiveValue<>();
    public MutableLiveValue<List<String>> namesLiveData = new MutableLiveValue<>();

    public LiveData<Boolean> getEnabledState() {
        return getRouter(PaymentProtectionFeature.class).getEnabledState();
    }

    public LiveData<List<AppPackage>> getItems() {
        return this.itemsLiveData;
    }

    public LiveData<List<String>> getNames() {
        // Each call posts a fresh listing from the AccountStore and then returns the same holder,
        // so observers see the new names once the posted value is delivered, not at the moment of
        // return.
        this.namesLiveData.postValue(getRouter(AccountStore.class).listItems());
        return this.namesLiveData;
    }

    public boolean isProtected() {
        return getRouter(AllowAccessHandler.class).isAccessAllowed();
    }

    public void openSafeLauncher() {
        getViewModel2(AnalyticsTracker.class).trackAnnotatedClass(SafeLauncherActivity.class);
    }

    /**
     * Both launch paths share this method to register the package with its launch type.
     */
    public final void setLauncherMode(@NonNull String packageName, LaunchType launchType) {
        getRouter(AppLaunchTracker.class).addEntry(packageName, launchType);
    }

    public void launchInApp(String packageName) {
        getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_LNCH_SFL_PP", packageName);
        setLauncherMode(packageName, LaunchType.SAFE_LAUNCHER_IN_APP);
    }

    public void launchStandalone(String packageName) {
        getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_LNCH_SFL_SL", packageName);
        setLauncherMode(packageName, LaunchType.SAFE_LAUNCHER);
    }

    public void loadItems() {
        ExecutableTask envelope = getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.listAltKey);
        // The enqueued task's result is cast to List<AppPackage> without a check and posted to the
        // items holder.
        this.itemsLiveData.postValue((List) envelope.getResult());
    }

    public boolean needsPrompt() {
        // A prompt is needed only when payment protection is off and the license is premium; by
        // contrast, the banner can show only for a license that is not premium.
        return !((PaymentProtectionFeature) getRouter(PaymentProtectionFeature.class)).isEnabled() && ((LicenseState2) getViewModel2(LicenseState2.class)).isPremiumLicense();
    }

    public boolean canShowBanner() {
        return !((LicenseState2) getViewModel2(LicenseState2.class)).isPremiumLicense();
    }

    public void enable() {
        getRouter(AllowAccessHandler.class).setAccessAllowed(true);
    }

    public void updateAppSelection(String name, boolean isChecked) {
        // The store's removeItem puts a name into the protected list and its addItem takes it out
        // (ProtectedPackages), so a checked name is protected and an unchecked one is not.
        if (isChecked) {
            getRouter(AccountStore.class).removeItem(name);
        } else {
            getRouter(AccountStore.class).addItem(name);
        }
    }
}
