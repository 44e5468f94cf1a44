package unnamed;

import javax.inject.Provider;

import android.content.Context;

/**
 * Creates an {@link AppVersionProvider} for the context given by the wrapped provider.
 */
public final class ContextProviderFactory2 implements Provider {

	public final Provider<Context> contextProvider;

	public ContextProviderFactory2(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		// Each call builds a new AppVersionProvider. The cast assumes the wrapped provider is a
		// ContextProvider.
		Context context = ((ContextProvider) contextProvider).get();
		return new AppVersionProvider(context);
	}
}
