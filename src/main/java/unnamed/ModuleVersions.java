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

    /** The ids of the modules the engine has loaded. */
    public static native int[] getModuleIds();

    public static native String getModuleVersion(int moduleId);
}
