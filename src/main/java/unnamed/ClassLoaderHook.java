/*
 * Listener that forwards both callbacks unchanged to static ClassLoaderPatcher methods and adds no
 * logic of its own.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class ClassLoaderHook implements ClassLoaderHookListener {
    @Override
    public final void onInstall(ClassLoader loader, Set<File> files) {
        ClassLoaderPatcher.installDexes(loader, files);
    }

    /**
     * Returns whatever installNativeLibs reports and passes the EMUI flag through as given.
     */
    @Override
    public final boolean onReplace(ClassLoader loader, File optimizedDexFile, File optimizedDir, boolean isEMUI) {
        return ClassLoaderPatcher.installNativeLibs(loader, optimizedDexFile, optimizedDir, isEMUI);
    }
}
