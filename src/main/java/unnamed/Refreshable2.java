package unnamed;

/**
 * Groups ServiceProvider, Refreshable and ComponentProvider4 under one type; declares nothing
 * itself.
 */
public interface Refreshable2 extends ServiceProvider, Refreshable, ComponentProvider4 {
}
