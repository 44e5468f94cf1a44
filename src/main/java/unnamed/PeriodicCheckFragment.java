/*
 * Runs a check at most once per interval while MainScreenState reports enabled. onLegacyRefresh
 * registers for activation results, runs a due check and starts observing the enabled setting;
 * onDeactivated stops observing. Turning the setting on runs a due check, turning it off cancels
 * the alarm. Each runCheck cancels firstSetting, records the time and reschedules the alarm, whose
 * tick runs the check again.
 */
package unnamed;

public class PeriodicCheckFragment extends AbstractFeatureHandler {
    /**
     * Kept in fields so that the same instances can be removed later from the LiveData and from
     * the alarm scheduler.
     */
    public CategoryCallbacks.Callback resultListener = result -> onResult(result);
    public ValueCallback<Boolean> settingListener = isOn -> onSettingChanged(isOn);
    public Task periodicTask = () -> onPeriodicTick();

    @Override
    public void onLegacyRefresh() {
        super.onLegacyRefresh();
        FeatureRegistry.registerTypedListener(ActivationCode.Category2.EMPTY, this.resultListener);
        if (FeatureRegistry.isFeatureAvailable()) {
            runCheckIfDue();
        }
        // observeForever has no lifecycle owner, so the matching removeObserver in onDeactivated
        // is the only thing that ends it.
        getRouter(MainScreenState.class).getEnabledState().observeForever(this.settingListener);
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        getRouter(MainScreenState.class).getEnabledState().removeObserver(this.settingListener);
    }

    private void onResult(ActivationCode result) {
        // The result value is ignored; any result starts a check, which still requires the enabled
        // setting.
        runCheck();
    }

    private void onPeriodicTick() {
        runCheck();
    }

    public final void cancelPeriodicCheck() {
        ServiceLocator2.getService(AlarmScheduler.class).removeAction(this.periodicTask);
    }

    public final int getCheckInterval() {
        // 86,400,000 ms is 24 hours in release builds, and 1,200,000 ms is 20 minutes otherwise.
        return BuildInfo.isRelease() ? 86400000 : 1200000;
    }

    public final void onSettingChanged(boolean isOn) {
        if (isOn) {
            runCheckIfDue();
        } else {
            cancelPeriodicCheck();
        }
    }

    public final void runCheckIfDue() {
        if (isCheckDue()) {
            runCheck();
        }
    }

    public final void runCheck() {
        if (getRouter(MainScreenState.class).isEnabled()) {
            getCoreComponent().cancel(ConfigSettings.firstSetting);
            // The time is stored before the reschedule, so the next isCheckDue measures from this
            // run.
            getStateComponent().put(ConnectedHomeStates.lastCheckTime, Clock.now());
            schedulePeriodicCheck();
        }
    }

    public final boolean isCheckDue() {
        // Due when last check + interval < now. For example, with the 20-minute interval and a
        // last check at 1,000,000 ms, a check is due once the clock passes 2,200,000 ms.
        return getStateComponent().get(ConnectedHomeStates.lastCheckTime).longValue() + getCheckInterval() < getComponent(Clock.class).currentTime();
    }

    public final void schedulePeriodicCheck() {
        // The alarm runs periodicTask after one interval, and each tick reschedules it through
        // runCheck.
        ServiceLocator2.getService(AlarmScheduler.class).scheduleAction(this.periodicTask, getCheckInterval(), 2, CacheKeys.keyFor(PeriodicCheckFragment.class, "PO"));
    }
}
