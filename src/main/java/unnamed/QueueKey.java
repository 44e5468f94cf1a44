package unnamed;

/**
 * Events queued when a feature page is opened.
 */
public class QueueKey extends RequestFactory {

    /** Posted with the subscription state each time the call filter onboarding is opened (FeatureComponent). */
    public static final CommandType<Boolean> CALL_FILTER = newDataRequest("CALL_FILTER", Boolean.class);
}
