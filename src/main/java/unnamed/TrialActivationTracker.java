/*
 * Throttles per-package checks and forwards the names that pass. requestIfDue starts a check only
 * when enabled is true and the package was not requested in the last 60 seconds. requestCheck
 * records the time, looks the package up through TaskScheduler2, and hands the name to resultSink
 * if the package is installed, not system and not hidden. enabled starts false, so nothing is
 * requested until a caller sets it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class TrialActivationTracker implements ComponentProvider4 {
    public Callback<String> resultSink;
    public boolean enabled = false;
    /**
     * Last request time per package name; entries are only ever added or overwritten.
     */
    public HashMap<String, Long> lastRequestTimes = new HashMap<>();
    public OperationTask logger = new OperationTask(TrialActivationTracker.class);

    public TrialActivationTracker(@NonNull Callback<String> resultSink) {
        this.resultSink = resultSink;
    }

    /**
     * Static helper that only forwards to isUsable.
     */
    public static boolean enablePermanentIcon(TrialActivationTracker trialActivationTracker, AppPackage appInfo2) {
        return trialActivationTracker.isUsable(appInfo2);
    }

    private void deliver(String str) {
        // A null result means the package failed the check, so nothing is passed on.
        if (str != null) {
            this.resultSink.accept(str);
        }
    }

    public final void requestCheck(final String str) {
        // Stamped when the check is queued, not when it finishes, so a requestIfDue call within 60
        // seconds is skipped even while the first check is still pending.
        this.lastRequestTimes.put(str, Long.valueOf(System.currentTimeMillis()));
        OperationTask.Builder<String> builder = new OperationTask.Builder<String>() {
            @Override
            public String compute() {
                AppPackage appInfo2 = ((AppPackageHelper) TrialActivationTracker.this.getPresenter(AppPackageHelper.class)).getPackageByName(str);
                return TrialActivationTracker.enablePermanentIcon(TrialActivationTracker.this, appInfo2) ? str : null;
            }
        };
        builder.setCallback(new ResultCallback6() {
            @Override
            public final void onResult(Object obj) {
                TrialActivationTracker.this.deliver((String) obj);
            }
        });
        ((TaskScheduler2) getPresenter(TaskScheduler2.class)).postResult(this.logger, builder);
    }

    public final boolean isExpired(long j) {
        // Expired only when strictly more than 60000 ms have passed. Requested at t=0, it is due
        // again at t=60001, but not at t=60000.
        return System.currentTimeMillis() - j > 60000;
    }

    public void requestIfDue(@NonNull String str) {
        if (shouldRequest(str)) {
            requestCheck(str);
        }
    }

    public final boolean isUsable(AppPackage appInfo2) {
        // A null package, such as one that was not found, is never usable.
        return appInfo2 != null && appInfo2.isInstalled() && !appInfo2.isSystem() && !appInfo2.isHidden();
    }

    public final boolean shouldRequest(String str) {
        Long l = this.lastRequestTimes.get(str);
        return this.enabled && (l == null || isExpired(l.longValue()));
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
