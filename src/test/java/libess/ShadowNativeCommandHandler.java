// Binds the stand-in for the native engine libess (stubs/libess/LibEss) under Robolectric: the
// native NativeCommandHandler.handleCommand answers from the stand-in. Registered in
// src/test/resources/robolectric.properties.
package libess;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.quanorix.nativeapi.framework.NativeCommandHandler")
public class ShadowNativeCommandHandler {
    @Implementation
    protected static int handleCommand(int command, byte[] input, byte[][] output) {
        return LibEss.handleCommand(command, input, output);
    }
}
