package unnamed;

/**
 * A module: an object looked up by its class through getPresenter / getComponent.
 */
public interface ServiceProvider {
}
