package unnamed;

/**
 * Base of the handlers of one activation way (the web front end: activation, renewal): the way
 * they handle (getComponent) and whether it can be used now.
 */
public abstract class AppConfig implements ComponentProvider5, ComponentProvider4 {

    /**
     * Days before the start of a purchased licence within which it counts as due for renewal.
     */
    public static final int renewalPeriodDays = 7;

    /**
     * Days of premium left below which the subscription status is offered (as with trial and free).
     */
    public static final int trialLimit = 5;

    /**
     * The front end is there when the configuration names its server.
     */
    public boolean isFeatureEnabled() {
        return RemoteConfig.getInstance().hasServerUrl();
    }

    /**
     * The fallback page of the front end is configured.
     */
    public boolean isPageAvailable() {
        return !StringUtils2.isBlank(RemoteConfig.getInstance().fallbackUrl);
    }

    /**
     * Whether this way can be opened now; by default when the front end is there.
     */
    public boolean isNavigationEnabled() {
        return isFeatureEnabled();
    }

    public boolean isDispatchAllowed() {
        return isNavigationEnabled();
    }
}
