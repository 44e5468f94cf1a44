/*
 * Exposes whether a permission is granted, as LiveData, and lets the UI ask the host step to
 * request it. The value starts from the host's isGranted and then follows
 * SPECIAL_PERMISSION_STATE_CHANGED events, which reach it because the constructor registers with
 * the license component. The host is looked up again by its class on each use, and the nested
 * factory builds these objects for the ViewModel machinery.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quanorix.framework.commands.Handler;

public class PermissionActivity extends ComponentBase implements EventSubscriber {
    public final Class<? extends PermissionStepBase> activityClass;
    public MutableLiveValue<Boolean> permissionState = new MutableLiveValue<>();

    /**
     * Starts with the host's current permission value.
     */
    public PermissionActivity(Class<? extends PermissionStepBase> activityClass) {
        this.activityClass = activityClass;
        getLicenseComponent().register(this);

        permissionState.setValue(getHost().isGranted());
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "SPECIAL_PERMISSION_STATE_CHANGED")
    private void onSpecialPermissionChanged(boolean hasPermission) {
        permissionState.postValue(hasPermission);
    }

    public final PermissionStepBase getHost() {
        return getRouter(activityClass);
    }

    public LiveData<Boolean> getPermissionLiveData() {
        return permissionState;
    }

    public boolean isReady() {
        // Asks the host directly instead of reading the value held in permissionState.
        return getHost().isGranted();
    }

    public void startSettings() {
        Intent intent = new Intent(getApplicationContext(), PageNavigator.getMainActivityClass());
        getHost().requestPermission(intent);
    }

    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final Class<? extends PermissionStepBase> activityClass;

        public ViewModelFactory(@NonNull Class<? extends PermissionStepBase> activityClass) {
            this.activityClass = activityClass;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored; every request gets a new PermissionActivity, cast unchecked
            // to T.
            return (T) new PermissionActivity(activityClass);
        }
    }
}
