// Binds the stand-in for the native engine libess (stubs/libess/LibEss) under Robolectric: the
// native FileScanEngine.nativeLoad loads the stand-in's modules. Registered in
// src/test/resources/robolectric.properties.
package libess;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "unnamed.FileScanEngine")
public class ShadowFileScanEngine {
    @Implementation
    protected static int nativeLoad() {
        return LibEss.loadModules();
    }
}
