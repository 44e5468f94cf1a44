package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Provider;

public final class AssetPackPathProvider implements Provider<String> {
    public final Provider<Context> contextProvider;

    public AssetPackPathProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    @Nullable
    public final String get() {
        // Casts the provider to ContextProvider, so any other Provider fails
        // with ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).get();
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
