package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Loads one of the app's native libraries into the process and tells which CPU architecture the
 * loaded module is built for.
 */
public class LibraryLoader {
    public final Context context;
    public final String libName;
    public String architecture = "";

    public LibraryLoader(Context context, String libName) {
        this.context = context;
        this.libName = libName;
    }

    /**
     * Returns false, after logging the cause, when the library is missing or cannot be linked for
     * this device.
     */
    public boolean load() {
        try {
            System.loadLibrary(libName);
            // The system picks the library of the device's preferred ABI.
            architecture = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Logger3.log(48, LibraryLoader.class, "Loading lib", libName, " failed: ", e);
            return false;
        }
    }

    /**
     * The ABI of the loaded library, such as "arm64-v8a"; empty before a successful load().
     */
    public String getArchitecture() {
        return architecture;
    }
}
