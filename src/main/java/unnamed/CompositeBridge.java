package unnamed;

/**
 * A service registered by class in AppComponentRegistry (ModuleRegistry2.bindStatic,
 * EventBus.register) and found with ServiceLocator2.getService, ClassFinder.find or getPresenter.
 * refresh releases what it holds when the application reloads; a service that holds nothing has
 * nothing to release.
 */
public interface CompositeBridge extends ServiceProvider, ComponentProvider4, Refreshable {

    @Override
    default void refresh() {
    }
}
