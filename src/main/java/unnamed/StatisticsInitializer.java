package unnamed;

import java.util.Calendar;

public class StatisticsInitializer extends ComponentBase {

    public void populateStatistics() {
        long timeStamp = Clock.truncateToDay(System.currentTimeMillis());
        // i runs from 0 to 3, covering today and the same day 1, 2 and 3 months back. Calendar
        // clamps to the month end, so March 31 gives February 28 or 29, January 31 and December
        // 31.
        for (int i = 0; i <= 3; ++i) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeStamp);
            instance.add(Calendar.MONTH, -i);

            // Each month gets two entries, and the second argument differs between them: i + 1 and
            // i + 2.
            BenefitEntry bytesConsumedStatistic = new BenefitEntry(0, i + 1, instance.getTimeInMillis());
            getViewModel2(ItemListCache.class).insertItem(bytesConsumedStatistic);

            BenefitEntry packagesIntercepted = new BenefitEntry(200, i + 2, instance.getTimeInMillis());
            getViewModel2(ItemListCache.class).insertItem(packagesIntercepted);
        }
    }

    public void enqueueSync() {
        getViewModel2(TaskQueueAdapter.class).isDone(PreferenceKeys2.MONTH_CHANGED);
    }

    public void clearStatisticsDatabase() {
        // The database is deleted before killSelf is called.
        this.getApplicationContext().deleteDatabase("statistics_db");
        getPresenter(RunningProcessManager.class).killSelf();
    }

    public void triggerStep(int scanAction) {
        getViewModel2(ScanEventForwarder.class).forwardStep(scanAction);
    }
}
