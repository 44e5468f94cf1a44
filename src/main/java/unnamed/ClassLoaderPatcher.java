/*
 * Implements ClassLoaderInstaller by forwarding to two static helpers: a file set goes to
 * NativeLibraryInstaller with a LegacyPathElementsReader, and an archive goes to ArchiveInstaller
 * with an extractor from NativeLibraryInstaller, the string "path" and a DexPathElementsReader.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class ClassLoaderPatcher implements ClassLoaderInstaller {

    public static void installDexes(ClassLoader loader, Set<File> dexFiles) {
        NativeLibraryInstaller.installNativeLibraryPath(loader,
                dexFiles, new LegacyPathElementsReader());
    }

    public static boolean installNativeLibs(ClassLoader classLoader,
                                            File archivePath,
                                            File outputDirectory,
                                            boolean verifyChecksum) {

        return ArchiveInstaller.install(classLoader, archivePath, outputDirectory, verifyChecksum,
                NativeLibraryInstaller.createExtractor(), "path",
                new DexPathElementsReader());
    }

    @Override
    public final void installLibraries(ClassLoader classLoader, Set<File> dexes) {
        installDexes(classLoader, dexes);
    }

    @Override
    public final boolean installArchive(ClassLoader classLoader,
                    File archivePath,
                    File outputDirectory,
                    boolean verifyChecksum) {
        // The boolean is ArchiveInstaller's result, passed through unchanged.
        return installNativeLibs(classLoader, archivePath, outputDirectory, verifyChecksum);
    }
}
