/*
 * Dagger factory that builds a new ContextConfig on every get call. It reads the current Context
 * and ConfigOptions from its two suppliers at that moment rather than caching either; create is
 * the static equivalent of the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import android.content.Context;

public final class ContextConfigFactory implements Factory<ContextConfig> {
  public final Supplier<Context> contextProvider;

  public final Supplier<ConfigOptions> configProvider;

  public ContextConfigFactory(Supplier<Context> contextProvider,
      Supplier<ConfigOptions> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ContextConfigFactory create(Supplier<Context> contextProvider,
      Supplier<ConfigOptions> configProvider) {
    return new ContextConfigFactory(contextProvider, configProvider);
  }

  @Override
  public ContextConfig get() {
    return new ContextConfig(contextProvider.get(), configProvider.get());
  }
}
