package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The view of the container that a component's factory gets: only the dependencies the component
 * declared can be looked up, each in the way it was declared (directly or through a provider, one
 * instance or the set of all). Any other lookup fails, so a missing declaration shows at once.
 */
public final class RestrictedContainer extends BaseComponentContainer implements DependencyContainer {

    public final Set<Class<?>> allowedDirectInterfaces = new HashSet<>();
    public final Set<Class<?>> allowedProviderInterfaces = new HashSet<>();
    public final Set<Class<?>> allowedSetDirectInterfaces = new HashSet<>();
    public final Set<Class<?>> allowedSetProviderInterfaces = new HashSet<>();
    public final BaseComponentContainer delegate;

    public RestrictedContainer(ComponentDefinition<?> component, BaseComponentContainer container) {
        for (ComponentDependency dependency : component.getDependencies()) {
            if (dependency.isDirectInjection()) {
                if (dependency.isSet()) {
                    allowedSetDirectInterfaces.add(dependency.getInterfaceType());
                } else {
                    allowedDirectInterfaces.add(dependency.getInterfaceType());
                }
            } else if (dependency.isSet()) {
                allowedSetProviderInterfaces.add(dependency.getInterfaceType());
            } else {
                allowedProviderInterfaces.add(dependency.getInterfaceType());
            }
        }
        this.delegate = container;
    }

    /**
     * @throws IllegalArgumentException when the component did not declare the dependency
     */
    @Override
    public <T> T get(Class<T> anInterface) {
        checkDeclared(allowedDirectInterfaces, anInterface);
        return delegate.get(anInterface);
    }

    @Override
    public <T> ValueProvider<T> getProvider(Class<T> anInterface) {
        checkDeclared(allowedProviderInterfaces, anInterface);
        return delegate.getProvider(anInterface);
    }

    @Override
    public <T> Set<T> getSet(Class<T> anInterface) {
        checkDeclared(allowedSetDirectInterfaces, anInterface);
        return delegate.getSet(anInterface);
    }

    @Override
    public <T> ValueProvider<Set<T>> getSetProvider(Class<T> anInterface) {
        checkDeclared(allowedSetProviderInterfaces, anInterface);
        return delegate.getSetProvider(anInterface);
    }

    public static void checkDeclared(Set<Class<?>> allowed, Class<?> anInterface) {
        if (!allowed.contains(anInterface)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + anInterface + ".");
        }
    }
}
