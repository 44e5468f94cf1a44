package unnamed;

/**
 * A feature: a shared object looked up by its class through getViewModel2 / getFeature.
 */
public interface ComponentEventRouter {
}
