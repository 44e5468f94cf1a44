package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextProvider implements Provider<Context> {
    /** The asset pack module is only the app context: the library class holding it is package-private. */
    public final Context assetPackManager;

    public ContextProvider(Context assetPackManager) {
        this.assetPackManager = assetPackManager;
    }

    public static Context provideContext(Context assetPackManager) {
        Context context = assetPackManager;
        Preconditions3.checkNotNull(context);
        return context;
    }

    @Override
    public final Context get() {
        // No context is cached; every get() asks assetPackManager again and passes the result
        // through the null check.
        return provideContext(this.assetPackManager);
    }
}
