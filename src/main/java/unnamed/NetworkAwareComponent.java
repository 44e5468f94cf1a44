/*
 * Reads the Wi-Fi and mobile lock flags, and if either is set, schedules one wait-for-network
 * retry through AlarmScheduler. When the retry runs, it queues an OperationTask that treats the
 * device as offline unless Wi-Fi is connected, refreshes the system proxy, switches the native
 * feature off or on, and then calls the onNetworkStateChanged hook.
 */
package unnamed;

/**
 * Schedules a wait-for-network action and applies the resulting network state.
 */
public class NetworkAwareComponent implements ApplicationReloadListener, ComponentProvider4 {
    public OperationTask networkTask;
    public Task retryTask;

    @Override
    public void onApplicationReload() {
    }

    public void scheduleNetworkCheck() {
        final boolean isWifiLocked = getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.KEY_WIFI).getResult();
        final boolean isMobileLocked = getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.KEY_MOBILE).getResult();

        // A non-null retryTask marks a pending retry, so repeated calls schedule nothing until the
        // computation clears it.
        if ((isWifiLocked || isMobileLocked) && retryTask == null) {
            retryTask = () -> checkNetworkState();

            getPresenter(AlarmScheduler.class).scheduleAction(retryTask, 0L, 34,
                    CacheKeys.keyFor(NetworkAwareComponent.class, "WAITNET"));
        }
    }

    public final void applyNetworkState(boolean isOffline) {
        ProxyUtils.applySystemProxy();
        if (isOffline) {
            NativeCommandSwitch.disableFeature();
        } else {
            NativeCommandSwitch.enableFeature();
        }

        onNetworkStateChanged();
    }

    public void onNetworkStateChanged() {
    }

    public final OperationTask getNetworkTask() {
        // Created lazily on first use; later calls return the same instance, so every check is
        // scheduled under one task.
        if (networkTask == null) {
            networkTask = new OperationTask(NetworkAwareComponent.class);
        }

        return networkTask;
    }

    private void checkNetworkState() {
        final TaskScheduler2 scheduler = getViewModel2(TaskScheduler2.class);
        scheduler.schedule(getNetworkTask(), new OperationTask.Builder<Boolean>() {
            @Override
            public Boolean compute() {
                // Only Wi-Fi counts as online here: mobile data alone still passes isOffline as
                // true.
                applyNetworkState(!getPresenter(NetworkUtils.class).isWifiConnected());
                retryTask = null;
                return true;
            }
        });
    }
}
