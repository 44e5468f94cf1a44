/*
 * Supplies the asset pack sync manager through Provider.get. On every call it first sets the
 * component state of Play Core's AssetPackExtractionService and calls
 * PlayCoreDialogWrapperActivity with the context, then checks and returns the manager.
 */
package unnamed;

import javax.inject.Provider;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class AssetPackServiceProvider implements Provider<Object> {
    public final Provider<AssetPackSyncManager> assetPackManagerProvider;
    public final Provider<Context> contextProvider;

    public AssetPackServiceProvider(Provider<AssetPackSyncManager> assetPackManagerProvider2, Provider<Context> context) {
        this.assetPackManagerProvider = assetPackManagerProvider2;
        this.contextProvider = context;
    }

    @Override
    public final Object get() {
        Object manager = this.assetPackManagerProvider.get();
        // The context provider must be a ContextProvider at runtime, or this cast throws
        // ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).get();
        AssetPackSyncManager assetPackSyncManager = (AssetPackSyncManager) manager;
        Preconditions3.setComponentState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
        PlayCoreDialogWrapperActivity.a(context);
        Preconditions3.checkNotNull(assetPackSyncManager);
        return assetPackSyncManager;
    }
}
