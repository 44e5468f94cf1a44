package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The versions of the native engine's loaded modules (loader, scanner, unpacker, ...), one
 * ModuleItem each, read from the engine on every call. The two reads are calls into the native
 * engine: they throw when the engine library is not loaded.
 */
public class ModuleVersions {

    public static List<ModuleItem> getVersions() {
        List<ModuleItem> versions = new ArrayList<>();
        for (int moduleId : getModuleIds()) {
            versions.add(new ModuleItem(moduleId, getModuleVersion(moduleId)));
        }
        return versions;
    }

    /**
     * The loaded module of that id (25: the detection module, StatsReporter's database version), or
     * null when the engine has not loaded it.
     */
    public static ModuleItem getModule(int moduleId) {
        for (ModuleItem module : getVersions()) {
            if (module.getId() == moduleId) {
                return module;
            }
        }
        return null;
    }

    /**
     * The versions read again (UpdateChecker2's RELOAD_NATIVE_MODULES_VERSION request). With
     * loadModules the engine first loads its detection modules anew (FileScanEngine.nativeLoad), as
     * after an update replaced them; the read itself is never cached, so without it this is getVersions.
     */
    public static List<ModuleItem> reloadVersions(boolean loadModules) {
        if (loadModules) {
            FileScanEngine.nativeLoad();
        }
        return getVersions();
    }

    /** The ids of the modules the engine has loaded. */
    public static native int[] getModuleIds();

    public static native String getModuleVersion(int moduleId);
}
