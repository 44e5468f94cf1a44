package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider<Context> {
    public final com.google.android.play.core.assetpacks.n assetPackManager;

    public ContextProvider(com.google.android.play.core.assetpacks.n assetPackManager) {
        this.assetPackManager = assetPackManager;
    }

    public static Context provideContext(com.google.android.play.core.assetpacks.n assetPackManager) {
        Context context = assetPackManager.a();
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
