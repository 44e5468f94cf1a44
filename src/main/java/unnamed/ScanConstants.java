/*
 * Holds default title, summary and icon resource ids as constants, each marked KeepForTests for
 * access from tests.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepForTests;

@KeepForTests
public class ScanConstants {

    @KeepForTests
    public static final int DEFAULT_TITLE = ResourceIds15.defaultTitle;

    @KeepForTests
    public static final int DEFAULT_SUMMARY = ResourceIds15.defaultSummary;

    @KeepForTests
    public static final int DEFAULT_ICON = ResourceIds15.defaultIcon;
}
