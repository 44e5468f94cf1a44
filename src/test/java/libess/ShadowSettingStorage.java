// Binds the stand-in for the native engine libess (stubs/libess/LibEss) under Robolectric: the
// native SettingStorage.contains answers from the stand-in, whose modules are built in, so every
// module counts as installed once they load. Registered in src/test/resources/robolectric.properties.
package libess;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "unnamed.SettingStorage")
public class ShadowSettingStorage {
    @Implementation
    protected static boolean contains(int moduleId, String dataDirectory) {
        return LibEss.loadModules() == LibEss.OK;
    }
}
