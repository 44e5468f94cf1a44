/*
 * Anti-theft controller variant that always reports itself as not supported.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepForTests;

@KeepForTests
public class NotSupportedStub extends AntiTheftController {

    @Override
    public boolean isSupported() {
        return false;
    }
}
