/*
 * Adds directories to a ClassLoader's native library search path through reflection on its path
 * list object, and extracts zip files via ClassLoaderPatcher. installNativeLibraryPath takes the
 * parent directory of each given file and appends the ones not already present to
 * nativeLibraryDirectories. It then builds path elements for those directories and appends them to
 * nativeLibraryPathElements. Both field writes happen under the ClassLoaderLock class monitor. The
 * LibraryPathInstaller methods forward to the static helpers with a fresh extractor or
 * path-element factory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hackery to install a Zip file
 * and add its native libraries to a {@link ClassLoader}.
 */
@SuppressWarnings("unused")
public final class NativeLibraryInstaller implements LibraryPathInstaller {

    public static FileBatchOperation createExtractor() {
        return new NativeLibraryExtractor();
    }

    public static void installNativeLibraryPath(ClassLoader classLoader,
                                                Set<File> directoriesToAdd,
                                                PathElementsReader makePathElements) {
        // An empty set changes nothing and skips the reflective lookups entirely.
        if (directoriesToAdd.isEmpty()) {
            return;
        }

        // Get a collection of the parent directories of the files to add.
        Set<File> parentDirectories = new HashSet<>();
        // Parents are collected rather than the entries themselves, so several files in one
        // directory add that directory only once.
        for (File file : directoriesToAdd) {
            parentDirectories.add(file.getParentFile());
        }

        // Get the path list object from the ClassLoader.
        Object dexPathList = ClassLoaderPatcher.getPathList(classLoader);
        FieldAccessor nativeLibraryDirectories =
                FieldAccessor.of(dexPathList,
                        "nativeLibraryDirectories", List.class);

        synchronized (ClassLoaderLock.class) {
            List<File> libraryDirectories =
                    new ArrayList<>((Collection) nativeLibraryDirectories.get());
            // Afterwards parentDirectories holds only the new directories; for example, existing
            // [a] with parents {a, b} leaves {b}, and the list becomes [a, b].
            parentDirectories.removeAll(libraryDirectories);
            libraryDirectories.addAll(parentDirectories);
            // The field is replaced with a new list rather than mutated in place.
            nativeLibraryDirectories.set(libraryDirectories);
        }

        // Init the ArrayList used for accumulating suppressed exceptions thrown by makePathElements().
        List<IOException> suppressedExceptions = new ArrayList<>();

        // Create a new array of native library path elements.
        List<File> libraryDirectories = new ArrayList<>(parentDirectories);
        // Elements are built only for the new directories left after removeAll; the factory
        // reports failures into suppressedExceptions instead of throwing them.
        Object[] newNativeLibraryPathElements =
                makePathElements.makePathElements(dexPathList, libraryDirectories, suppressedExceptions);
        // If any failure was reported, nothing is appended to the element array, although the
        // directory list has already been updated above.
        if (!suppressedExceptions.isEmpty()) {
            // An exception was thrown by makePathElements().
            // Let's merge all the suppressed exceptions with a helpful description.
            InstallException exception =
                    new InstallException("Error in makePathElements");
            int suppressed = suppressedExceptions.size();
            for (int i = 0; i < suppressed; i++) {
                exception.addSuppressed(suppressedExceptions.get(i));
            }
            throw exception;
        }

        synchronized (ClassLoaderLock.class) {
            // Appends to the existing element array instead of replacing it.
            FieldAccessor.ofArray(dexPathList,
                    "nativeLibraryPathElements", Object.class).appendAll(Arrays.asList(newNativeLibraryPathElements));
        }
    }

    public static PathElementsReader createPathElementFactory() {
        return new PathElementsReflector();
    }

    public static boolean extractZipFile(ClassLoader classLoader,
                                         File sourceApk,
                                         File destinationDir,
                                         boolean forceReinstall) {
        return ClassLoaderPatcher
                .install(classLoader, sourceApk, destinationDir, forceReinstall, createExtractor(), "zip", ClassLoaderPatcher.createPathHandler());
    }

    @Override
    public final void installLibraryPaths(ClassLoader classLoader,
                               Set<File> directoriesToAdd) {
        installNativeLibraryPath(classLoader, directoriesToAdd, createPathElementFactory());
    }


    @Override
    public final boolean installZip(ClassLoader classLoader,
                                   File source,
                                   File outputDir, boolean forceReinstall) {
        return extractZipFile(classLoader, source, outputDir, forceReinstall);
    }
}
