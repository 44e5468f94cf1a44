/*
 * Runs a network check at most once per 24 hours, triggered both when a task finishes and on a
 * periodic event. A stored last-check timestamp gates it, so repeated triggers within the same day
 * do nothing.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class DailyCheckFeature extends AbstractFeatureHandler
{
    @Override
    public void onTaskFinished() {
        runDailyCheck();
    }

    @Handler(declaredIn = BillingFeature.class, key = "${1538}")
    public void onPeriodicEvent(PeriodicEvent periodicEvent) {
        runDailyCheck();
    }

    public final void runDailyCheck() {
        long currentTimestamp = getComponent(TimeProvider.class).getCurrentTime();
        PropertyStoreAdapter stateComponent = getStateComponent();
        // 86400000 ms is 24 hours, and the comparison is strict: with the last check at 0, a check
        // is due at time 86400001 but not at exactly 86400000.
        boolean timeToCheck = stateComponent.get(ReportKeys.lastDailyCheck).longValue() + 86400000L < currentTimestamp;
        NetworkAwareComponent networkAwareComponent = getPresenter(NetworkAwareComponent.class);
        if (networkAwareComponent != null && timeToCheck) {
            networkAwareComponent.scheduleNetworkCheck();
            // The timestamp is saved only after a check was scheduled, so a missing presenter
            // leaves the check due on the next trigger.
            getComponent(PropertyStoreAdapter.class).put(ReportKeys.lastDailyCheck, currentTimestamp);
        }
    }
}
