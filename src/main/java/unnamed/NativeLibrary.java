/*
 * Loads a native library and starts it with a map of environment paths, keeping all state in
 * static fields. initializeWithOptions prepares the logs directory, clears temporary files, loads
 * the library and records its architecture. It then registers the ENV_ map through
 * registerCommands, and a result of 0 sets the initialized flag. setLogsPath and
 * setBreakpadDumpsPath reach the native side only if called before initialization. Failures are
 * logged, not thrown.
 */
package unnamed;

import android.content.Context;

import com.quanorix.exceptions.NativeCodeException;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class NativeLibrary {
    public static String libName;
    public static boolean initialized = false;
    public static String logsDir;
    public static String breakpadDumpsPath;

    

    public interface ResultCodes {
        int ARG_ONE = 1;
        int ARG_TWO = 2;
    }


    /**
     * Runs native command 1 with the map written into a parcel; initializeWithOptions treats 0 as
     * success, -10 as a duplicate command id and any other code as failure.
     */
    public static int registerCommands(Map<String, String> map) {
        ParcelWriter parcelWriter = new ParcelWriter();
        NativeCommandCallback nativeCommandCallback = new NativeCommandCallback();
        parcelWriter.addStringMap(1, 2, map);
        removeNullEntries(map);
        return NativeCommandHandler.runCommand(1, parcelWriter, nativeCommandCallback);
    }

    public static String getVersionFileName() {
        return StringUtils2.formatWith(false, "lib%s.ver", libName);
    }

    public static String getLogsDir() {
        return logsDir;
    }

    public static void ensureLogsDir() {
        // The storage lookup runs only while logsDir is null. The assignment inside the condition
        // keeps the result even when blank, and a blank path is left as is, with no directory made
        // and no separator added.
        if (logsDir != null || StringUtils2.isBlank(logsDir = ServiceLocator2.getModule(StoragePathProvider.class).getStoragePath("logs"))) {
            return;
        }
        new File(logsDir).mkdirs();
        logsDir = logsDir + File.separator;
    }

    
    public static boolean initialize2(Context context, String libName, String workingDir) {
        return initializeWithOptions(context, libName, workingDir, null);
    }

    public static boolean initializeWithOptions(Context context, String libName, String workingDir, Map<String, String> map) {
        try {
            NativeLibrary.libName = libName;
            ensureLogsDir();
            FileCleanup.deleteTempFiles(workingDir);
            LibraryLoader loader = new LibraryLoader(context, libName);
            if (loader.load()) {
                SettingsAccess2.putValue(AppSettings2.loadedModuleArch, loader.getArchitecture().toString());
                // A caller's map receives the ENV_ entries in place; with none given, a new map is
                // created.
                if (map == null) {
                    map = MapUtils.createMap();
                }
                map.put("ENV_WORKING_DIR", workingDir);
                map.put("ENV_LOGS_DIR", logsDir);
                if (breakpadDumpsPath != null) {
                    map.put("ENV_BREAKPAD_DUMPS_PATH", breakpadDumpsPath);
                }
                map.put("ENV_CACHE_DIR", context.getCacheDir().getAbsolutePath() + File.separator);
                int registerCommands = registerCommands(map);
                if (registerCommands == 0) {
                    initialized = true;
                } else if (registerCommands == -10) {
                    Logger3.log(48, NativeCommandHandler.class, new NativeCodeException("Register commands failed. Duplicate commandId."));
                } else {
                    Logger3.log(48, NativeLibrary.class, new NativeCodeException("Unable to initialize native components! Result: ", Integer.valueOf(registerCommands)));
                }
            } else {
                Logger3.log(48, NativeLibrary.class, new NativeCodeException("initialize() can't load native library"));
            }
        } catch (Throwable th) {
            // Any throwable, including a failed library load, is caught and logged. initialized is
            // never reset, so after one successful call later calls still return true.
            Logger3.log(48, NativeLibrary.class, th);
        }
        return initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void removeNullEntries(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            // Entries are removed through the iterator, since removing through the map during
            // iteration would throw ConcurrentModificationException on the standard maps; each
            // removed key is logged.
            if (next.getValue() == null) {
                Logger3.logMessage(MapUtils.class, "${1675}", next.getKey());
                it.remove();
            }
        }
    }

    @KeepForTests
    public static void setBreakpadDumpsPath(String path) {
        // path must be non-null; a missing trailing separator is added, so "/data/dumps" becomes
        // "/data/dumps/".
        breakpadDumpsPath = path.endsWith(File.separator) ? path : path + File.separator;
    }

    @KeepForTests
    public static void setLogsPath(String path) {
        // Unlike ensureLogsDir, this creates the directory and replaces any earlier logs path
        // unconditionally.
        new File(path).mkdirs();
        logsDir = path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static void waitForInitialization() {
        // Polls once a second with no timeout, blocking the calling thread until an initialization
        // succeeds.
        while (!isInitialized()) {
            ThreadUtils2.sleep(1000L);
        }
    }
}
