package unnamed;

import java.io.File;
import java.util.Set;

/**
 * Stateless strategy that forwards both operations to static patch helpers.
 */
public final class ClassLoaderPatcher2 implements PatchStrategy {

    /**
     * Patches the supplied classloader with the given dex files.
     *
     * @param loader classloader to patch
     * @param files  dex files to inject into the classloader
     */
    @Override
    public final void addDexPaths(ClassLoader loader, Set<File> files) {
        ClassLoaderPatcher.installDexes(loader, files);
    }

    @Override
    public final boolean replaceDexPath(ClassLoader loader, File oldDex, File newDex, boolean dexOptimized) {
        // A new extractor and filter are created on every call. The helper's return value is
        // passed back unchanged.
        return DexPathPatcher.patchDexPath(loader, oldDex, newDex,
                dexOptimized,
                NativeLibraryInstaller.createExtractor(), "path", new AlwaysAcceptFilter());
    }
}
