/*
 * Drives Firebase Remote Config and publishes each activated configuration, wrapped in a
 * PrefixedDataStore, to configLiveData and to TaskQueueAdapter under
 * REMOTE_CONFIGURATION_RELOADED. onPrepare posts observeEnabled to the main thread. Each change of
 * the FlagViewModel enabled value then initializes Firebase, republishes the current values and
 * starts a fetch. Fetch outcomes are reported to the RetryScheduler, and onTaskFinished fetches
 * again. firebaseConfig stays null until initFirebase succeeds, and fetchConfig and
 * notifyConfigChanged do nothing while it is null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import androidx.lifecycle.LiveData;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

public class RemoteConfigController extends AbstractFeatureHandler implements BaseCallback {

    public FirebaseRemoteConfig firebaseConfig = null;
    public MutableLiveValue<PrefixedDataStore> configLiveData = new MutableLiveValue<>();
    public RetryScheduler fetchTask;
    public ValueCallback<? super Boolean> enabledObserver;

    public RemoteConfigController() {
        super();
        fetchTask = new RetryScheduler(this::fetchConfig, "RemoteConfig");
    }

    private void onFetchComplete(Task task) {
        // Results that arrive after the handler stops being active are ignored, and the retry
        // scheduler is not told about them either.
        if (isActive()) {
            if (task.isSuccessful()) {
                fetchTask.onSuccess();
                // fetchAndActivate yields true only when fetched values were activated; a false
                // result still counts as a success for the scheduler but publishes nothing.
                if (Boolean.TRUE.equals(task.getResult())) {
                    PrefixedDataStore store = new PrefixedDataStore(firebaseConfig, false);
                    configLiveData.postValue(store);
                    getViewModel2(TaskQueueAdapter.class).isAllowed(PreferenceKeys2.REMOTE_CONFIGURATION_RELOADED,
                            store);
                }
            } else {
                fetchTask.onFailure();
            }
        }
    }

    /**
     * The passed value is ignored; isRemoteConfigEnabled reads the flag again. Values that are
     * already active are published before the new fetch starts.
     */
    private void onEnabledChanged(Boolean isEnabled) {
        if (isRemoteConfigEnabled()) {
            initFirebase();
            notifyConfigChanged();
            fetchConfig();
        }
    }

    private void observeEnabled() {
        if (enabledObserver == null) {
            // observeForever has to run on the main thread, which is why onPrepare posts this
            // call. The null check stops repeat calls from adding a second observer.
            getRouter(FlagViewModel.class).observeEnabled().observeForever(enabledObserver = this::onEnabledChanged);
        }
    }

    @Override
    public void onPrepare() {
        AppComponentRegistry.getInstance().getMainThread().post(this::observeEnabled);
    }

    @Override
    public void onTaskFinished() {
        fetchConfig();
    }

    public void notifyConfigChanged() {
        if (isRemoteConfigEnabled() && isInitialized()
                && firebaseConfig.getInfo().getLastFetchStatus() != 0) {
            PrefixedDataStore store = new PrefixedDataStore(firebaseConfig, false);
            configLiveData.postValue(store);
            getViewModel2(TaskQueueAdapter.class).isAllowed(PreferenceKeys2.REMOTE_CONFIGURATION_RELOADED,
                    store);
        }
    }

    public final void fetchConfig() {
        if (isRemoteConfigEnabled() && isInitialized()) {
            firebaseConfig.fetchAndActivate().addOnCompleteListener(this::onFetchComplete);
        }
    }

    public LiveData<PrefixedDataStore> getConfigLiveData() {
        return configLiveData;
    }

    public final void initFirebase() {
        if (getViewModel2(ModuleProvider2.class).execute(FeatureFlags.FIREBASE_ENABLED).booleanValue()) {
            // If initializeApp returns null or throws, firebaseConfig keeps its previous value, so
            // a first failure leaves fetchConfig a no-op. Any Throwable is caught and logged, not
            // only exceptions.
            try {
                FirebaseApp firebaseApp = FirebaseApp.initializeApp(getApplicationContext());
                if (firebaseApp != null) {
                    firebaseConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
                    FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
                    // Six hours is 21600 seconds; fetches requested sooner than that are served
                    // from Firebase's cached values.
                    settings.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(6));

                    firebaseConfig.setConfigSettingsAsync(settings.build());
                } else {
                    Logger3.log(getClass(), "${1392}");
                }
            } catch (Throwable thr) {
                Logger3.logThrowable(getClass(), "${1393}", thr);
            }
        }
    }

    public final boolean isInitialized() {
        return firebaseConfig != null;
    }

    public final boolean isRemoteConfigEnabled() {
        // A null observed value counts as disabled, because Boolean.TRUE.equals returns false for
        // null.
        return isActive() && (isEnabledByFlag()
                || Boolean.TRUE.equals(getRouter(FlagViewModel.class).observeEnabled().getValue()));
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return RemoteConfigController.class;
    }
}
