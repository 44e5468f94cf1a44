/*
 * Dependency container that turns component definitions into lazily built providers, looked up by
 * interface. The constructor gathers an event bus component, every registrar's components and the
 * non-null extra definitions, orders them with DependencySorter and wraps each in a LazyProvider.
 * Single components are then indexed under each of their interfaces and checked for required
 * dependencies, and the remaining components are grouped into per-interface set providers. A
 * missing required dependency stops construction with UnsatisfiedDependencyException.
 * initializeEager forces eager components afterwards.
 */
package unnamed;

import com.google.firebase.events.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds registered components and resolves their providers.
 */
public class ComponentContainer extends BaseComponentContainer {
  public static final ValueProvider<Set<Object>> EMPTY_PROVIDER = EmptySetProvider.getInstance();

  public final EventBus2 runner;
  public final Map<ComponentDefinition<?>, LazyProvider<?>> components = new HashMap<>();
  public final Map<Class<?>, LazyProvider<?>> interfaceToProvider = new HashMap<>();
  public final Map<Class<?>, LazyProvider<Set<?>>> setTypeToProvider = new HashMap<>();

  public ComponentContainer(Executor executor, Iterable<ComponentSource> registrars, ComponentDefinition<?>... elements) {
    this.runner = new EventBus2(executor);
    List<ComponentDefinition<?>> components = new ArrayList<>();
    // The event bus is registered as an instance under EventBus2, EventRegistry and Publisher, so
    // other components can depend on it.
    components.add(ComponentDefinition.ofInstance(runner, EventBus2.class, EventRegistry.class, Publisher.class));
    for (ComponentSource registrar : registrars) {
      components.addAll(registrar.getComponents());
    }
    for (ComponentDefinition<?> component : elements) {
      if (component != null) {
        components.add(component);
      }
    }
    DependencySorter.sortComponents(components);
    for (ComponentDefinition<?> component : components) {
      // The map is a HashMap, so later loops over it do not follow the sorted order.
      this.components.put(component, new LazyProvider(ProviderFactory3.create(this, component)));
    }

    registerSingles();
    registerSets();
  }

  public static Object instantiate(ComponentContainer container, ComponentDefinition<?> component) {
    // The factory resolves through a RestrictedContainer built from the component and this
    // container, not through the container itself.
    return component.getFactory().resolve(new RestrictedContainer(component, container));
  }

  public static Set collectSetValues(Set providers) {
    // Calls get on every provider; equal values collapse into one entry, and the returned set
    // cannot be modified.
    Set result = new HashSet();
    for (Object p : providers) {
      LazyProvider provider = (LazyProvider) p;
      result.add(provider.get());
    }
    return Collections.unmodifiableSet(result);
  }

  @Override
  public <T> ValueProvider<Set<T>> getSetProvider(Class<T> anInterface) {
    LazyProvider<Set<?>> provider = setTypeToProvider.get(anInterface);
    if (provider != null) {
      return (LazyProvider) provider;
    }
    // An interface with no set component gets the shared empty-set provider, never null.
    return (ValueProvider) EMPTY_PROVIDER;
  }

  public void initializeEager(boolean onlyNoDependencies) {
    for (Map.Entry<ComponentDefinition<?>, LazyProvider<?>> entry : components.entrySet()) {
      ComponentDefinition<?> component = entry.getKey();
      LazyProvider<?> provider = entry.getValue();

      // Always-eager components are built on each call, and conditionally eager ones only when the
      // flag is true; queued events are dispatched once all of them are built.
      if (component.isAlwaysEager() || (component.isConditionallyEager() && onlyNoDependencies)) {
        provider.get();
      }
    }
    runner.dispatchPending();
  }

  @Override
  public <T> ValueProvider<T> getProvider(Class<T> anInterface) {
    Preconditions2.checkNotNullWithMessage(anInterface, "Null interface requested.");
    // Returns null for an interface that no single component declares.
    return (ValueProvider<T>) interfaceToProvider.get(anInterface);
  }

  public final void registerSingles() {
    for (Map.Entry<ComponentDefinition<?>, LazyProvider<?>> entry : components.entrySet()) {
      ComponentDefinition<?> component = entry.getKey();
      if (!(component.isSingle())) {
        continue;
      }

      LazyProvider<?> provider = entry.getValue();
      for (Class<?> interfaceKey : component.getInterfaces()) {
        // When two single components declare the same interface, the one visited last in HashMap
        // order wins.
        interfaceToProvider.put(interfaceKey, provider);
      }
    }
    validateDependencies();
  }

  public final void registerSets() {
    Map<Class<?>, Set<LazyProvider<?>>> setDependencyToProviders = new HashMap<>();

    for (Map.Entry<ComponentDefinition<?>, LazyProvider<?>> entry : components.entrySet()) {
      ComponentDefinition<?> component = entry.getKey();
      if (component.isSingle()) {
        continue;
      }
      LazyProvider<?> provider = entry.getValue();
      for (Class<?> iface : component.getInterfaces()) {
        if (!setDependencyToProviders.containsKey(iface)) {
          setDependencyToProviders.put(iface, new HashSet<>());
        }
        Set<LazyProvider<?>> providers = setDependencyToProviders.get(iface);
        // A component that declares two interfaces joins both groups.
        providers.add(provider);
      }
    }

    for (Map.Entry<Class<?>, Set<LazyProvider<?>>> entry : setDependencyToProviders.entrySet()) {
      LazyProvider<Set<?>> provider = new LazyProvider<>(SetProvider.create(entry.getValue()));
      setTypeToProvider.put(entry.getKey(), provider);
    }
  }

  public final void validateDependencies() {
    for (ComponentDefinition<?> component : components.keySet()) {
      for (ComponentDependency dependency : component.getDependencies()) {
        // Only interfaces of single components count here; the set providers are not built yet at
        // this point and are not consulted.
        if (dependency.isRequired() && !interfaceToProvider.containsKey(dependency.getInterfaceType())) {
          throw new UnsatisfiedDependencyException(
              String.format(
                  "Unsatisfied dependency for component %s: %s",
                  component, dependency.getInterfaceType()));
        }
      }
    }
  }
}
