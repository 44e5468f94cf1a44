package unnamed;

/**
 * A listener of EventDispatcher: receives the error reports, log entries and tracking events
 * whose code shares a bit with its mask.
 */
public interface ErrorReportSubscriber {
    int getEventMask();

    void onEvent(ErrorReport errorReport);
}
