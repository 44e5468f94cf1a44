package unnamed;

import java.util.List;

/**
 * Watches the application in the foreground and asks the listener to unlock the device while a
 * dialer app is on top and to lock it again otherwise.
 */
public class AppLockMonitor implements ComponentProvider4 {

    public interface LockListener {
        /**
         * @param unlock true to unlock the device, false to lock it again
         */
        void onLockStateChanged(boolean unlock);
    }

    /**
     * Reports a tick every 200 ms and calls the wake lock guard every 5 seconds until cancelled.
     */
    public static class MonitorThread extends BackgroundTask implements ComponentProvider4 {

        /**
         * Each progress tick with tag 0 leads to checkLockStatus, about five checks a second.
         * Because lastMessage starts at 0, the wake lock guard is released on the very first pass.
         */
        @Override
        public void doInBackground() {

            long lastMessage = 0;
            while (!isCancelled()) {
                final long now = System.currentTimeMillis();

                if ((now - lastMessage) > 5000L) {
                    WakeLockGuard wakeLockGuard = getPresenter(WakeLockGuard.class);
                    wakeLockGuard.release();

                    lastMessage = now;
                }

                // report progress
                sendProgress(0, null);

                // loop sleep
                sleepFor(200L);
            }
        }
    }

    public TaskController2 monitor;
    public AppLockMonitor.MonitorThread monitorThread;
    public final String ownPackageName;
    /**
     * Starts at 0, so the first lock change is never held back by the one-second limit.
     */
    public long lastCheckTime;
    public AppLockMonitor.LockListener listener;
    public final List<String> dialerPackages;
    public String currentApp;
    public boolean unlocked;
    public final List<String> lockScreenPackages;

    /**
     * The dialer package list is read once here; packages installed later are not seen.
     */
    public AppLockMonitor(List<String> lockScreenPackages) {

        ownPackageName = AppInfo.getContextPackageName();
        dialerPackages = getPresenter(AppPackageHelper.class).getPackageNames();
        this.lockScreenPackages = lockScreenPackages;
    }

    private void updateCurrentApp(LowercaseKeyValue appInfo) {

        String packageName;
        if (appInfo != null) {
            packageName = appInfo.getKey();
        } else {
            packageName = "";
        }

        // A null appInfo counts as the app "". The change is logged and stored only when the
        // package differs from the current one.
        if (!packageName.equals(currentApp)) {
            getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "application started - ", packageName);
            currentApp = packageName;
        }
    }

    private void onMonitorTick(int taskTag, Object param) {
        if (taskTag == 0) {
            checkLockStatus();
        }
    }

    /**
     * Unlocks while a dialer app is in the foreground and locks again once neither a dialer app
     * nor an allowed lock screen activity of this application is on top.
     */
    public final void checkLockStatus() {
        if (!isMonitoring()) {
            return; // we are not monitoring, do nothing
        }
        long now = System.currentTimeMillis();
        boolean dialerActivityOnTop = dialerPackages.contains(currentApp);
        String topActivity = "";
        if (ownPackageName.equals(currentApp)) {
            // The top activity is looked up only when this application is in front.
            topActivity = RunningProcessManager.getTopActivityClassName();
        }
        boolean wakeLockActivityOnTop = lockScreenPackages.contains(topActivity);

        // lastCheckTime moves only when the lock state actually changes. For example, after an
        // unlock at 10 000 ms, a re-lock can happen at 11 001 ms at the earliest.
        if (now - lastCheckTime > 1000) { // at most one lock state change per second
            if (dialerActivityOnTop) { // a dialer app is on top
                if (!unlocked) {
                    lastCheckTime = now;
                    getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "checkDeviceLockStatus(), dialer app - ", currentApp, " - unlocking");

                    listener.onLockStateChanged(true);
                    unlocked = true;
                }
            } else {
                boolean needsLock = false;
                if (unlocked) { // we have been temporarily unlocked before, need to be closed
                    getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "checkDeviceLockStatus(), cancelling temporary unlock");
                    needsLock = true;
                }
                // This re-locks even when not temporarily unlocked, so a wrong activity on top is
                // locked again at most once a second.
                if (!wakeLockActivityOnTop) { // the activity on top is not an allowed lock screen
                    getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "wrong activity on top - ", topActivity, " - re-locking");
                    needsLock = true;
                }
                if (needsLock) { // we need to lock
                    lastCheckTime = now;
                    getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "it is not a dialer or lock screen activity, re-locking");
                    listener.onLockStateChanged(false);
                    unlocked = false;
                }
            }
        }
    }

    /**
     * @return true when we are already started monitoring of applications
     */
    public final boolean isMonitoring() {
        // The listener is set in startMonitoring2 and cleared in stopMonitoring.
        return listener != null;
    }

    /**
     * Prefers the usage-access monitor when it is available and its permission is granted;
     * otherwise uses WifiScanner.
     */
    public final void startUsageMonitoring() {

        ListenerForwarder listener = new ListenerForwarder(this);

        EventDispatchPresenter taskController = new EventDispatchPresenter();
        if (taskController.isActive() && taskController.isReady()) {
            getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "startApplicationMonitoring() - usage access based");

            monitor = taskController;
        } else {
            getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "startApplicationMonitoring() - legacy monitor based");

            monitor = new WifiScanner();
        }
        monitor.process(null, listener);

    }

    public void startMonitoring2(AppLockMonitor.LockListener listener) {
        // A second start while running only logs; the listener passed the second time is ignored.
        if (monitorThread == null) {
            getViewModel2(EventDispatcher2.class).dispatchTracked(DeviceLockModule.class, "startMonitoring()");

            this.listener = listener;

            monitorThread = new AppLockMonitor.MonitorThread();
            monitorThread.setListener((taskTag, param) -> onMonitorTick(taskTag, param));

            getViewModel2(TaskScheduler2.class).schedule(monitorThread);

            startUsageMonitoring();
        } else {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(AppLockMonitor.class);
            builder.flush("${1394}");
        }
    }

    public void stopMonitoring() {

        // The listener is cleared first, so a tick that is still pending returns early in
        // checkLockStatus.
        listener = null;
        if (monitor != null) {
            monitor.stop();
            monitor = null;
        }

        if (monitorThread != null) {
            monitorThread.cancel();
            monitorThread = null;
        }
    }

    public void onAppChanged(LowercaseKeyValue appInfo) {

        // Only records the app; the lock state changes on the next monitor tick.
        updateCurrentApp(appInfo);
    }
}
