/*
 * Provides one shared Resolver that hands every resolve call to SharedResolution.resolveWith with
 * the given container.
 */
package unnamed;

public final class SharedTransformer implements Resolver {

    public static Resolver getInstance() {
        return INSTANCE;
    }

    @Override
    public Object resolve(DependencyContainer container) {
        return SharedResolution.resolveWith(container);
    }

    public static final SharedTransformer INSTANCE = new SharedTransformer();
}
