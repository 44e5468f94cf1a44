/*
 * Supplies a new ConfigStore on each get call, built from the context and the app version that the
 * two injected providers return at that moment.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ProviderFactory2 implements Provider<ConfigStore> {
  public final Provider<Context> contextProvider;

  public final Provider<AppVersionProvider> versionProvider;

  public ProviderFactory2(Provider<Context> contextProvider,
      Provider<AppVersionProvider> versionProvider) {
    this.contextProvider = contextProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public ConfigStore get() {
    // The context provider must be a ContextProvider; any other provider fails this cast.
    Context context = ((ContextProvider) contextProvider).get();
    return new ConfigStore(context, versionProvider.get());
  }
}
