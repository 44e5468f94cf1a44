package unnamed;

/**
 * The pages' analytics logger: logs an analytics event, an event by name, or an event with the
 * place it came from, through the AnalyticsTracker.
 */
public class EventLogger extends ComponentBase {

    public void logEvent(AnalyticsEvent2 event) {
        getViewModel2(AnalyticsTracker.class).trackEvent(event);
    }

    public void logEvent(String eventName) {
        getViewModel2(AnalyticsTracker.class).sendNamedEvent(eventName);
    }

    public void logEventWithSource(AnalyticsEvent2 event, String source) {
        getViewModel2(AnalyticsTracker.class).trackEventWithValue(event, source);
    }
}
