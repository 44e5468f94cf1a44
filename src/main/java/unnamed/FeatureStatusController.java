/*
 * ViewModel that serves ResourceProvider calls by forwarding each one to a routed component:
 * elapsed time, exclusions, fingerprint monitoring, intruder photos or value scanning. Each getter
 * fetches its component through getRouter on every call rather than caching it. Fingerprint calls
 * are limited to API 23 and up. Icon loading runs as a scheduled task whose result is later pushed
 * into a data holder returned at once.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;

public class FeatureStatusController extends ComponentBase implements ResourceProvider {
    public OperationTask logger;
    /**
     * One loader is shared by every icon load this controller schedules.
     */
    public final AppIconLoader drawableLoader = new AppIconLoader();

    @Override
    public LiveData<Long> getElapsedTime() {
        return getSettings().getElapsedTime();
    }

    public final ElapsedTimeSource getSettings() {
        return getRouter(ElapsedTimeSource.class);
    }

    @Override
    public void unlockApplication(String packageName) {
        getStatusPrefs().addExclusion(packageName);
    }

    public final ScanRepository getStatusPrefs() {
        return getRouter(ScanRepository.class);
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public void resetFingerprintState() {
        getDeviceState().stopMonitoring();
        getDeviceState().startMonitoring();
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public final FingerprintStatus getDeviceState() {
        return getRouter(FingerprintStatus.class);
    }

    @Override
    public void clearIntruderAlert() {
        getNotifier().onAlertResolved();
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public boolean isFingerprintAvailable() {
        return getDeviceState().isAvailable();
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public LiveData<OperationResult2> observeFingerprint() {
        return getDeviceState().getAuthorizationResults();
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public void startFingerprintAuth() {
        getDeviceState().startMonitoring();
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public boolean hasEnrolledFingerprints() {
        return getDeviceState().hasEnrolledFingerprints();
    }

    @Nullable
    @Override
    public Drawable getIntruderAlert() {
        return getNotifier().getPhoto();
    }

    @Override
    public boolean isIntruderAlertPending() {
        return getNotifier().hasPhoto();
    }

    public final IntruderAlert getNotifier() {
        return getRouter(IntruderAlert.class);
    }

    @Override
    public void release() {
        // Stops the fingerprint authentication the fingerprint component started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getDeviceState().stopMonitoring();
        }
    }

    @Override
    public void authorize(int id, String obj) {
        getScanner().setValue(id, obj);
    }

    @Override
    public int getValueId() {
        return getScanner().getValueId();
    }

    public final OperationTask getLogger() {
        // Created on first use and then reused by every task that loadDrawableAsync schedules.
        if (logger == null) {
            // getClass gives the runtime subclass, not FeatureStatusController, when this is
            // subclassed.
            logger = new OperationTask(getClass());
        }

        return logger;
    }

    @Override
    public LiveData<Boolean> getVerificationResult() {
        return getScanner().getPremiumEnabled();
    }

    public final CustomerCareApi getScanner() {
        return getRouter(CustomerCareApi.class);
    }

    private Drawable loadDrawable(String packageName) throws Exception {
        return drawableLoader.getAppIcon(packageName, true);
    }

    @Override
    public AsyncResult<Drawable> loadDrawableAsync(String packageName) {
        // Returned before the icon is loaded. Callers observe it for the value that the result
        // callback sets later.
        MainThreadMutableData<Drawable> resultData = new MainThreadMutableData<>();

        OperationTask.Builder<Drawable> task = new OperationTask.Builder<>();
        task.setTask(() -> loadDrawable(packageName));
        // The method reference forwards the loaded drawable straight to resultData.setValue.
        task.setResultCallback((ResultCallback6<Drawable>) resultData::setValue);

        getViewModel2(TaskScheduler2.class).schedule(getLogger(), task);

        return resultData;
    }
}
