package unnamed;

/**
 * Groups ServiceProvider, Refreshable and ComponentProvider4 under one type; declares nothing
 * itself. It is CompositeBridge under another name: a service registered by class.
 */
public interface Refreshable2 extends ServiceProvider, Refreshable, ComponentProvider4, CompositeBridge {
}
