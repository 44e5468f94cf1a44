/*
 * Initializes a named native library as a module check step, reporting success through check. The
 * library is loaded with the application context and the app's files directory path plus a
 * trailing separator.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class LoadNativeApiStep implements ModuleFeature {
    public final String libraryName;

    public LoadNativeApiStep(String libraryName) {
        this.libraryName = libraryName;
    }

    @Override
    public String getName() {
        // For a library named "core" the name is "LoadNativeApiStep:core".
        return "LoadNativeApiStep:" + libraryName;
    }

    @Override
    public boolean check() {
        final Context context = ServiceLocator2.getContext();
        final String libraryName = this.libraryName;
        final StoragePathProvider storagePathProvider =
                ServiceLocator2.getModule(StoragePathProvider.class);
        // With a files directory "/data/app/files" the directory passed on is "/data/app/files/".
        final String dataDirectory = new StringBuilder().
                append(StoragePathProvider.getFilesDirPath()).
                append(File.separator).
                toString();

        // The boolean from NativeLibrary.initialize2 is returned unchanged as the step result.
        return NativeLibrary.initialize2(context,
                libraryName,
                dataDirectory);
    }
}
