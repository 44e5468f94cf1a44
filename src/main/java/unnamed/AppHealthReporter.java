package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class AppHealthReporter extends PeriodicEventCounter {
    public AppHealthReporter(@NonNull AppHealthQuery appHealthQuery, int i, long j) {
        super(appHealthQuery, i, j);
    }

    @Override
    public void sendEvents(List<EventParam> list) {
        getViewModel2(AnalyticsTracker.class).sendEventWithItemsImmediate(AnalyticsEvent2.APP_HEALTH, list);
    }

    @Override
    public void sendHealthEvents(List<EventParam> list) {
        getViewModel2(AnalyticsTracker.class).sendEventWithItemsImmediate(AnalyticsEvent2.APP_HEALTH, list);
    }
}
