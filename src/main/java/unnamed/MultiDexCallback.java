/*
 * Adapts NativeLibraryInstaller to the ClassLoaderInstaller interface. Both methods forward their
 * arguments unchanged, and installNativeLibraryPath also supplies a new path element factory on
 * each call.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class MultiDexCallback implements ClassLoaderInstaller {

    @Override
    public final boolean extractZipFile(ClassLoader classLoader, File file, File file2, boolean z) {
        return NativeLibraryInstaller.extractZipFile(classLoader, file, file2, z);
    }

    @Override
    public final void installNativeLibraryPath(ClassLoader classLoader, Set<File> set) {
        NativeLibraryInstaller.installNativeLibraryPath(classLoader, set, NativeLibraryInstaller.createPathElementFactory());
    }
}
