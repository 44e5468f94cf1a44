package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Updates the engine's detection modules: the update feature that the antivirus module (ModuleBase)
 * creates with the product's update configuration, DatabaseOutdatedFeature being the one in use.
 * An update runs UpdateChecker2 on the task scheduler with the configuration's request
 * (UpdateConfigBase.createUpdateRequest), every getRepeatInterval after the last update and when
 * asked (the antivirus page's update action ValueConverters.handler, the dashboard's
 * LockEvents.startUpdate / updateCheck). It announces the start (PreferenceKeys2.KEY_SETTING_32),
 * the progress the engine reports (PERIODIC_SETTING_2, NativeNetworkClient.getPhaseInfo) and the
 * result (PERIODIC_SETTING), which the antivirus page (StatusViewModel), the dashboard's scan status
 * (ScanStatusController, ScanStatusViewModel), the licence refresh and the scan scheduler follow; it
 * answers LockEvents.updateRunning. Evidence: the members DatabaseOutdatedFeature calls and
 * overrides, the handlers of 1536/1537/1538 and the callers of the LockEvents update keys.
 */
public abstract class ModuleUpdateFeature extends AbstractFeatureHandler {
    public static final long DAY_MS = 24L * 3600 * 1000;

    public final UpdateConfigBase configurator;
    public final UpdateChecker2 checker = new UpdateChecker2();
    /** The request of the running update, null while none runs. */
    public ModuleUpdateInfo request;
    public final Task updateAction = this::startUpdate;
    public final Task pollAction = this::pollUpdate;

    public ModuleUpdateFeature(UpdateConfigBase configurator) {
        this.configurator = configurator;
    }

    /**
     * The app runs (the start's second step): the periodic updates begin.
     */
    @Handler(declaredIn = ResourceKeys.class, key = "${137}")
    public void onStart() {
        onUpdateSettingChanged();
    }

    /**
     * The time between two periodic updates, in milliseconds.
     */
    public abstract long getRepeatInterval();

    /**
     * Plans the next periodic update for getRepeatInterval after the last one (at once when that time
     * has passed).
     */
    public void onUpdateSettingChanged() {
        long last = getStateComponent().get(AppSettings2.updaterLastUpdateTime);
        long at = Math.max(last + getRepeatInterval(), System.currentTimeMillis() + 1000);
        getPresenter(AlarmScheduler.class).scheduleActionAt(updateAction, at, 16, "detection modules update");
    }

    /**
     * Starts an update unless one runs.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${429}")
    public void startUpdate() {
        if (request != null) {
            return;
        }
        request = configurator.createUpdateRequest();
        checker.setData(null);
        EventBus3.post(PreferenceKeys2.KEY_SETTING_32);
        getViewModel2(TaskScheduler2.class).schedule(checker, request);
        MainThreadExecutor.getInstance().postDelayed(pollAction, 1000);
    }

    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.START_UPDATE_NAME)
    public void onStartUpdate() {
        startUpdate();
    }

    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.UPDATE_CHECK_NAME)
    public void onUpdateCheck() {
        startUpdate();
    }

    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.UPDATE_RUNNING_NAME)
    public boolean isUpdateRunning() {
        return request != null;
    }

    /**
     * Every second while the update runs: its progress is posted; once the run has left its result
     * on the request, the update is over.
     */
    public final void pollUpdate() {
        if (request == null) {
            return;
        }
        if (checker.isRunning()) {
            EventBus3.postWithParams(PreferenceKeys2.PERIODIC_SETTING_2, getPresenter(NativeNetworkClient.class).getPhaseInfo());
        } else if (request.getState() != null) {
            ModuleUpdateInfo done = request;
            request = null;
            // A run that failed dropped its request (UpdateChecker2.reset): the last check time stays.
            if (checker.data == done && done.getTimestamp() > 0) {
                getStateComponent().put(AppSettings2.updaterLastUpdateTime, done.getTimestamp());
            }
            onUpdateFinished(done.getState());
            // The next periodic update comes a whole interval later, whatever this one gave.
            getPresenter(AlarmScheduler.class).scheduleActionAt(updateAction, System.currentTimeMillis() + getRepeatInterval(),
                    16, "detection modules update");
            return;
        }
        MainThreadExecutor.getInstance().postDelayed(pollAction, 1000);
    }

    /**
     * The update is over: its result is posted.
     */
    public void onUpdateFinished(PeriodicEvent periodicEvent) {
        EventBus3.postWithParams(PreferenceKeys2.PERIODIC_SETTING, periodicEvent);
    }

    /**
     * The age of the last successful update on the scale its readers take (ErrorMessageFormatter,
     * DateTimeUtils.getDayLabel, the outdated warning): 0 when there was none, -1 below a whole day,
     * else whole days.
     */
    public int getOutdatedCount() {
        long last = getStateComponent().get(AppSettings2.updaterLastSuccessUpdateTime);
        long days = (System.currentTimeMillis() - last) / DAY_MS;
        return last == 0 ? 0 : days > 0 ? (int) days : -1;
    }

    /**
     * Whether the engine has its detection modules loaded, so that their version can be shown.
     */
    public boolean getStatusSummary() {
        return NativeLoader.isLoaded();
    }
}
