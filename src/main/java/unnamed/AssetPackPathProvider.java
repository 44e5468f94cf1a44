package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AssetPackPathProvider implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;

    public AssetPackPathProvider(InstanceProvider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    @Nullable
    public final Object get() {
        // Casts the provider to ApplicationContextProvider, so any other InstanceProvider fails
        // with ClassCastException.
        return com.google.android.play.core.assetpacks.n.b(((ApplicationContextProvider) this.contextProvider).get());
    }
}
