/*
 * Decides per process what to start when the app launches. The process name is read by reflection,
 * or from ActivityManager when that comes back blank. The recovery and direct-boot processes start
 * the runtime in a boot mode and the protection process starts nothing. Any other process counts
 * as the main one: it sets up PendingReports, starts the runtime, registers the reload tasks and
 * may start CoreService, which is both started and bound. The connection stores the bound service
 * in coreService, and stopCoreService unbinds it. Configuration and memory callbacks reach the
 * event bus only in the main process, after loading.
 */
package com.quanorix.commoncore.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import unnamed.AndroidVersion;
import unnamed.AppComponentRegistry;
import unnamed.BaseKeys;
import unnamed.BooleanFlag;
import unnamed.BootMode;
import androidx.core.content.ContextCompat;
import unnamed.EventBus3;
import unnamed.EventTypes;
import unnamed.Logger3;
import unnamed.PendingReports;
import unnamed.PreferenceKeys2;
import unnamed.ProtectedFeatureBase;
import unnamed.RegisteredComponent;
import unnamed.ServiceLocator2;
import unnamed.StringUtils2;
import unnamed.Task;

public class ServiceProtectedApplication extends Application {

    /**
     * Set by serviceConnection; null before connection, after disconnection and after
     * stopCoreService.
     */
    public CoreService coreService;
    /**
     * Registered on the init loader in initServices; it re-reads the orientation on each load.
     */
    public Task configurationReloader = () -> reloadConfiguration();
    /**
     * Registered as a runtime reload task too, so each load (the startup wizard's end reloads into
     * the full mode) checks whether the core service is to run.
     */
    public Task serviceStateChecker = () -> checkServiceState();

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            // Only a CoreService.LocalBinder is accepted; any other binder is logged and
            // coreService is left unchanged.
            if (service instanceof CoreService.LocalBinder) {
                final CoreService.LocalBinder binder = (CoreService.LocalBinder) service;
                coreService = binder.getService();
            } else {
                Logger3.error(getClass(), "${1307}", service.getClass());
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            coreService = null;
        }
    };

    /**
     * Set only in onCreate's fallback branch; the configuration and trim-memory handlers act only
     * when it is true.
     */
    public boolean isMainProcess = false;

    /**
     * UNDEFINED marks that no orientation has been read yet, so updateOrientation treats the first
     * reading as silent.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Checks the registered components before starting the core service.
     *
     * @return
     *  FALSE on API 26+ if any flag component is disabled, otherwise TRUE.
     */
    public static boolean canRunInBackground(final Set<RegisteredComponent> components) {
        if (!AndroidVersion.isAtLeast(26)) {
            return true;
        }

        // Components that are not BooleanFlag are ignored, a single disabled flag fails the check,
        // and an empty set passes.
        for (final RegisteredComponent component : components) {
            if (component instanceof BooleanFlag) {
                if (!((BooleanFlag) component).isEnabled()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The configuration event is posted every time, the orientation event only when the
     * orientation differs from the stored one.
     */
    private void handleConfigurationChange(final Configuration newConfig) {
        EventBus3.post(BaseKeys.configurationChangedEvent);

        if (newConfig.orientation != orientation) {
            updateOrientation(newConfig);
        }
    }

    public final String resolveProcessName() {
        String processName = readProcessNameReflectively();
        if (StringUtils2.isBlank(processName)) {
            processName = getRunningProcessName();
        }
        return processName;
    }

    /**
     * Matches its own pid against the running processes; returns an empty string when the list is
     * null or nothing matches.
     */
    public final String getRunningProcessName() {
        String processName = "";
        final ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        final List<ActivityManager.RunningAppProcessInfo> procList =
                am.getRunningAppProcesses();
        if (procList != null) {
            int procPid = android.os.Process.myPid();

            for (ActivityManager.RunningAppProcessInfo info : procList) {
                if (info.pid == procPid) {
                    processName = info.processName;
                    break;
                }
            }
        }

        return processName;
    }

    /**
     * getField finds only public fields; any failure along the chain is swallowed and an empty
     * string is returned.
     */
    public final String readProcessNameReflectively() {
        String processName = "";

        try {
            Class cls = getClass();
            Field loadedApkField = cls.getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApkObj = loadedApkField.get(this);
            Field activityThreadField = loadedApkObj.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThreadObj = activityThreadField.get(loadedApkObj);
            Method method = activityThreadObj.getClass().getDeclaredMethod("getProcessName");
            processName = (String) method.invoke(activityThreadObj);
        } catch (Throwable e) {
            // Ignore exception.
        }

        return processName;
    }

    public final void initServices() {
        AppComponentRegistry.getInstance().start();
        // Registered after start(), so the state check runs on the started runtime.
        AppComponentRegistry.getInstance().getInitLoader().addWeakCallback(this.serviceStateChecker);

        AppComponentRegistry.getInstance().getInitLoader().addWeakCallback(this.configurationReloader);

        // Runs on the same thread right after start(), independent of the load callbacks.
        startServiceIfEnabled();
    }

    public final void startInMode(final BootMode mode) {
        final AppComponentRegistry container = AppComponentRegistry.getInstance();
        // The config source must be set before start() for the mode to take effect.
        container.getInitLoader().setConfigSource(mode);
        container.start();
    }

    public final void reloadConfiguration() {
        updateOrientation(getResources().getConfiguration());
    }

    /**
     * When not loaded, the service is stopped and pending reports are released. When loaded with
     * ENABLED set, the service may start; when loaded without it, nothing changes and a running
     * service is not stopped.
     */
    public final void checkServiceState() {
        if (!AppComponentRegistry.getInstance().getInitLoader().isLoaded()) {
            stopCoreService();
            PendingReports.release();
        } else {
            if (AppComponentRegistry.getInstance().isEnabled(
                    BooleanFlag.ENABLED)) {
                startServiceIfNeeded();
            }
        }
    }

    /**
     * Example: going from UNDEFINED to portrait only stores the value; a later change from
     * portrait to landscape posts screenOrientationEvent with the new orientation.
     */
    public final void updateOrientation(final Configuration newConfig) {
        final boolean isInitial = (orientation == Configuration.ORIENTATION_UNDEFINED);

        orientation = newConfig.orientation;

        if (!isInitial) {
            EventBus3.postWithParams(EventTypes.screenOrientationEvent, orientation);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        if (isMainProcess) {
            // Deferred until the runtime has loaded, so early changes are handled later rather
            // than dropped.
            AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() -> handleConfigurationChange(newConfig));
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppComponentRegistry.getInstance().attachContext(this);
        String processName = resolveProcessName();

        // Each secondary process is recognised by its exact name; any other name, including an
        // empty one, falls through to the main-process branch.
        if ("com.quanorix.RecoveryMode".equals(processName)) {
            startInMode(BootMode.RECOVERY);
        } else if ("com.quanorix.DirectBoot".equals(processName)) {
            startInMode(BootMode.DIRECT_BOOT);
        } else if ("com.quanorix.protection".equals(processName)) {
            // Nothing is started in the protection process.
        } else {
            isMainProcess = true;

            PendingReports.initialize(this);

            initServices();
        }
    }

    @Override
    public void onTerminate() {
        // Only unbinds; see stopCoreService.
        stopCoreService();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(final int level) {
        if (isMainProcess) {
            AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(() -> EventBus3.executeWithParams(
                    PreferenceKeys2.ON_TRIM_MEMORY, level));
        }

        super.onTrimMemory(level);
    }

    /**
     * Starts the service when PendingReports is disabled or the feature allows background running;
     * startCoreService still applies its own component check.
     */
    public void startServiceIfNeeded() {
        if (!PendingReports.isEnabled()
                || ServiceLocator2.getService(ProtectedFeatureBase.class)
                .canRunInBackground()) {

            startCoreService();
        }
    }

    public void startServiceIfEnabled() {
        final ProtectedFeatureBase protectedFeature =
                ServiceLocator2.getService(ProtectedFeatureBase.class);

        // Guards against no ProtectedFeatureBase being registered yet.
        if ((protectedFeature != null)
                && protectedFeature.canRunInBackground()) {
            startCoreService();
        }
    }

    public final void startCoreService() {
        if (!canRunInBackground(AppComponentRegistry.getInstance().getComponents())) {
            return;
        }

        final CoreService coreService =
                ServiceLocator2.getFeature(CoreService.class);

        // Starts and binds only when the locator returns no CoreService; BIND_AUTO_CREATE also
        // creates it if needed.
        if (coreService == null) {
            final Intent intent = new Intent(this, CoreService.class);

            ContextCompat.startForegroundService(this, intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void stopCoreService() {
        // Unbinding alone does not stop a service that was also started; that takes something like
        // CoreService.tryStop.
        if (coreService != null) {
            unbindService(serviceConnection);
            coreService = null;
        }
    }
}
