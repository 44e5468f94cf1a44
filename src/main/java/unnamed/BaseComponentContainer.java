package unnamed;

import java.util.Set;

/**
 * A container that hands out providers of the single instance or of the set of instances bound to
 * an interface, and the instances themselves through them.
 */
public abstract class BaseComponentContainer {

    public abstract <T> ValueProvider<T> getProvider(Class<T> anInterface);

    public abstract <T> ValueProvider<Set<T>> getSetProvider(Class<T> anInterface);

    /**
     * Returns null when no single component provides the interface.
     */
    public <T> T get(Class<T> anInterface) {
        ValueProvider<T> provider = getProvider(anInterface);
        return provider == null ? null : provider.get();
    }

    public <T> Set<T> getSet(Class<T> anInterface) {
        return getSetProvider(anInterface).get();
    }
}
