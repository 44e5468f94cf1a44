/*
 * Supplies the file paths of the native crash memory dumps that NativeCrashHandler reports.
 */
package unnamed;

import com.quanorix.ems2.nativeapi.crashreporting.NativeCrashHandler;

import java.util.List;

public class CrashDumpProvider extends BaseModuleProvider {

    @Override
    public List<String> getFilePaths() {
        return NativeCrashHandler.getCrashMemoryDumps();
    }

}
