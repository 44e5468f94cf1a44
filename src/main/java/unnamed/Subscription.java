package unnamed;

/**
 * The call filter as the rest of the app sees it, looked up with getRouter(Subscription.class):
 * whether it is available on this device, switched on, running, and whether the licence it runs
 * under has expired.
 */
public interface Subscription extends BaseCallback {

    boolean isAvailable();

    boolean isEnabled();

    boolean isActive();

    boolean isExpired();
}
