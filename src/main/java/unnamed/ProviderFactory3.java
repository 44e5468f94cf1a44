/*
 * javax.inject Provider that keeps a component container and a component definition. On each get
 * it calls ComponentContainer.instantiate with both and returns the Object that results; create is
 * a static shortcut for the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory3 implements Provider {
  public final ComponentContainer factory;

  public final ComponentDefinition<?> dependency;

  public ProviderFactory3(ComponentContainer factory, ComponentDefinition<?> dependency) {
    this.factory = factory;
    this.dependency = dependency;
  }

  public static Provider create(ComponentContainer factory, ComponentDefinition<?> dependency) {
    return new ProviderFactory3(factory, dependency);
  }

  @Override
  public Object get() {
    return ComponentContainer.instantiate(factory, dependency);
  }
}
