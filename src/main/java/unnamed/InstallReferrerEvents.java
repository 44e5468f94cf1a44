package unnamed;

/**
 * Install referrer events. Handlers name them by key and declare them in this class.
 */
public class InstallReferrerEvents extends RequestFactory {

    /**
     * Sent once the store reported the install referrer of this installation.
     */
    public static final CommandType<ReferrerInfo> CAMPAIGN_RECEIVED = newDataRequest("${823}", ReferrerInfo.class);
}
