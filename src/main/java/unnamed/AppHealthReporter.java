/*
 * Periodic event counter that sends collected parameter lists to the analytics tracker as
 * app-health events. Both send hooks post the same list immediately under the same event name, so
 * either path gives an identical event.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class AppHealthReporter extends PeriodicEventCounter {
    public AppHealthReporter(@NonNull AppHealthQuery appHealthQuery, int threshold, long period) {
        super(appHealthQuery, threshold, period);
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
