package unnamed;

/**
 * Events that any page of a flow can raise, beside AnalyticsEvent's NEXT, SKIP and BACK.
 */
public class CommonPageEvents {

    /** The user goes on from a page that only informs; like NEXT it can be taken back. */
    public static final AnalyticsEvent CONTINUE = new AnalyticsEvent("continue", true, AnalyticsEvent.NEXT);
}
