/*
 * Startup check that finds an updater lock file left behind by an unfinished update. In response
 * it deletes user files once and reports the cleanup to analytics. Flag 1 on the lock file marks
 * the cleanup as done, so later checks skip it while the file still exists. check returns true in
 * either case. The remaining methods resolve the environment, context and other components for
 * this object through ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import com.quanorix.ems2.nativeapi.crashreporting.NativeCrashHandler;

import java.io.File;

public class UpdaterCrashRecovery implements ModuleFeature, ComponentProvider4 {
    @Override
    public boolean check() {
        NativeCrashHandler.initialize(ServiceLocator2.getContext());
        StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        LockFile lockFile = new LockFile(StoragePathProvider.getFilesDirPath() + File.separator + "updater_update_in_progress.lock");
        // A leftover lock means an earlier update did not finish; clean up once
        if (lockFile.exists() && !lockFile.isFlagSet(1)) {
            FileCleanup.deleteUserFiles(ServiceLocator2.getContext());
            getViewModel2(AnalyticsTracker.class).trackScreen(ReportEvent.CLEANUP_MODULES_PROCEEDED);
            // The flag is set only after cleanup and tracking, so if deletion is interrupted, the
            // next check runs it again.
            lockFile.setFlag(1);
        }
        return true;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override // unnamed.ModuleFeature
    public String getName() {
        return "UpdaterCrashRecovery";
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> classToken) {
        return (T) ComponentAccessKt.getFeature(this, classToken);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> classToken) {
        return (T) ComponentAccessKt.getComponent(this, classToken);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> classToken) {
        return (T) ComponentAccessKt.getModule(this, classToken);
    }
}
