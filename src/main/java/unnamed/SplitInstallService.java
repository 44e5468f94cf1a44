/*
 * Declares the calls a split install flow uses to report errors, installs, statuses and installed
 * modules. requestModuleSizes and openModuleFile return Task2 results; the other calls return
 * nothing.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

public interface SplitInstallService {

    void reportError(int code, String message);

    void notifyInstalled(int sessionId, String moduleName, String version, int status);

    Task2<List<String>> requestModuleSizes(Map<String, Long> moduleSizes);

    Task2<ParcelFileDescriptor> openModuleFile(int moduleId, String moduleName, String filePath, int type);

    void reportInstalledModules(List<String> installedModules);

    void reportStatus(int statusCode);

    void resetState();
}
