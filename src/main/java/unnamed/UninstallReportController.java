/*
 * Handles uninstalling the app. onUninstallRequested builds a text report and dispatches an
 * UnregisterTask. Progress code -3 records that the feedback was sent and then confirms the
 * uninstall; -4 confirms without recording it. Confirming raises the UNINSTALL event, tracks
 * analytics and dispatches one UninstallTask. That task removes the device admin and then requests
 * removal of the app's own package.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Presenter/Controller pro uninstall reporty.
 *
 */
public class UninstallReportController extends AbstractFeatureHandler {

    /**
     * This is non-null from dispatch until the end of doInBackground. While it is set, further
     * confirmations do not start a second task.
     */
    public UninstallTask uninstallTask;

    //region Dispatcher handlers

    @Handler(declaredIn = LockEvents.class, key = "${643}")
    public void onUninstallConfirmed() {
        EventBus3.execute(AppEvents.UNINSTALL);
        getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.UNINSTALL);

        ensureUninstallTask();
    }

    @Handler(declaredIn = LockEvents.class, key = "${644}")
    public boolean isUninstallAllowed() {
        // This flag is set only on the -3 path.
        return SettingsAccess2.getValue(AppSettings2.unnistallFeedbackSendStatus).booleanValue();
    }

    @Handler(declaredIn = LockEvents.class, key = "${642}")
    public void onUninstallRequested(final String reason) {
        UnregisterTask unregisterTask = new UnregisterTask();
        unregisterTask.setToken(buildUninstallReport(reason));
        unregisterTask.setListener(new BackgroundTask.ProgressListener() {

            @Override
            public void onProgress(int event, Object arg) {
                // Other progress codes are ignored. In both handled cases the uninstall is
                // confirmed before the task is removed from the TaskManager.
                switch (event) {
                    case -3: {
                        SettingsAccess2.putValue(AppSettings2.unnistallFeedbackSendStatus, Boolean.TRUE);
                        onUninstallConfirmed();
                        TaskManager.removeTask(UnregisterTask.class);
                        break;
                    }
                    case -4: {
                        onUninstallConfirmed();
                        TaskManager.removeTask(UnregisterTask.class);
                        break;
                    }
                }
            }
        });
        EventDispatcher3.dispatch(unregisterTask);
    }
    //endregion

    //region FRTE
    /**
     * Vytvori uninstall report.
     */
    public final String buildUninstallReport(String reason) {
        // A missing login or reason is written as an empty string, so every entry is always
        // present.
        String login = SettingsAccess2.getValue(AppSettings2.licenseUsername);

        ReportBuilder builder = new ReportBuilder();
        builder.addSection("UNINSTALLREPORT");
        builder.addSection("UNINSTALLREPORTREQUEST");
        builder.addEntry("Product type", "ems");
        builder.addEntry("Product version", IdGenerator.getVersion());
        builder.addEntry("Username", login == null ? "" : login);
        builder.addEntry("Reason", reason == null ? "" : reason);
        builder.finish();

        return builder.toString();
    }

    public final void ensureUninstallTask() {
        // This check ensures that repeated confirmations while a task is running dispatch nothing
        // new.
        if (uninstallTask == null) {
            uninstallTask = createUninstallTask();
            EventDispatcher3.dispatch(uninstallTask);
        }
    }

    //endregion

    //region Protected
    public UninstallTask createUninstallTask() {
        return new UninstallTask();
    }
    //endregion

    public class UninstallTask extends BackgroundTask {

        public void waitForServices() {
            // Up to three attempts while the admin stays active
            for (int i = 0; i < 3; i++) {
                // removeAdmin runs at most three times. The loop sleeps 200 ms after each attempt
                // where the admin is still active, so the worst case waits 600 ms in total. If the
                // admin is inactive after the first attempt, it stops without sleeping.
                ServiceLocator2.getModule(DeviceAdminManager.class).removeAdmin();
                if (!ServiceLocator2.getModule(DeviceAdminManager.class).isAdminActive2()) break;
                sleepFor(200L);
            }
        }

        public void disableProtection() {
            AppPackageHelper packageHelper = ServiceLocator2.getModule(AppPackageHelper.class);
            packageHelper.uninstallPackage(packageHelper.getOwnPackageName());
        }

        @Override
        public void doInBackground() {
            // The admin is removed before the uninstall is requested, and the onFinished hook runs
            // between those two steps.
            waitForServices();
            onFinished();
            disableProtection();
            // The field is cleared only after the uninstall request, so a later confirmation can
            // dispatch a new task.
            uninstallTask = null;
        }

        public void onFinished() {
            // nop
        }
    }
}
