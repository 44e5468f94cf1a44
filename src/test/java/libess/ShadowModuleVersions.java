// Binds the stand-in for the native engine libess (stubs/libess/LibEss) under Robolectric: the
// native ModuleVersions reads answer from the stand-in's loaded modules. Registered in
// src/test/resources/robolectric.properties.
package libess;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "unnamed.ModuleVersions")
public class ShadowModuleVersions {
    @Implementation
    protected static int[] getModuleIds() {
        return LibEss.moduleIds();
    }

    @Implementation
    protected static String getModuleVersion(int moduleId) {
        return LibEss.moduleVersion(moduleId);
    }
}
