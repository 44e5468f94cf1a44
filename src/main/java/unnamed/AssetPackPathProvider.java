package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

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
        Context context = ((ApplicationContextProvider) this.contextProvider).get();
        // The local testing folder named in the manifest meta-data, or null (the library's own
        // helper for this is package-private).
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("local_testing_dir");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
