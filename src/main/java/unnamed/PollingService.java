/*
 * Background task that polls the NativeNetworkClient component every 300 ms and reports its phase
 * info as progress code 1 until it is cancelled. The remaining methods resolve the environment,
 * app context and components through ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

public class PollingService extends BackgroundTask implements ComponentProvider4 {
    public boolean stopped = false;

    @Override
    public void cancel() {
        super.cancel();
        // Also stops the polling loop, which checks this flag as well as isCancelled.
        this.stopped = true;
    }

    @Override
    public void runInBackground(Object param) {
        while (!isCancelled() && !this.stopped) {
            NativeNetworkClient nativeNetworkClient = getPresenter(NativeNetworkClient.class);
            // When no client is available, this round sends nothing but the loop keeps polling.
            if (nativeNetworkClient != null) {
                sendProgress(1, nativeNetworkClient.getPhaseInfo());
            }
            sleepFor(300L);
        }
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
