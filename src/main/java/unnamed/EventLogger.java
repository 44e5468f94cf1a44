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

    public void logEvent(AnalyticsEvent2 event, java.util.List<EventParam> params) {
        getViewModel2(AnalyticsTracker.class).trackEventWithItems(event, params);
    }

    /**
     * Tracks an opened page by the AnalyticsName of its class; unnamed pages are not tracked.
     */
    public void trackPageOpened(Class<?> pageClass) {
        getViewModel2(AnalyticsTracker.class).trackAnnotatedClass(pageClass);
    }
}
