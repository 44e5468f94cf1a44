/*
 * Shared BaseActivityModule instance, created eagerly when the class loads and returned by
 * getInstance.
 */
package unnamed;

public final class ServiceRegistry2 extends BaseActivityModule {

    public static ServiceRegistry2 instance = new ServiceRegistry2();

    public static ServiceRegistry2 getInstance() {
        return instance;
    }
}
