package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Sends the daily statistics report: when the day changes (PreferenceKeys2.DAY_CHANGED, which
 * DateChangeMonitor posts at midnight and nothing else handled), DumpCounter.trackStatistics sends
 * what ScreenTracker collected during the day (trackCustom) as one report, if the reporting mode has
 * daily statistics on, and starts collecting anew.
 */
public class ReportScheduler extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "DAY_CHANGED")
    public void onDayChanged() {
        DumpCounter dumpCounter = getPresenter(DumpCounter.class);
        // Without the analytics module (AnalyticsModuleSetup registers DumpCounter) there is nothing
        // to send.
        if (dumpCounter != null) {
            dumpCounter.trackStatistics();
        }
    }
}
