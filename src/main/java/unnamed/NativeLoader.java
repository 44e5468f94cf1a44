/*
 * Loads the native scan engine and lets background threads block until a load has succeeded. load
 * is synchronized, while readers go through the volatile flag.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.quanorix.exceptions.NativeCodeException;

public class NativeLoader {
    public static volatile boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    public static synchronized void load() {
        if (!loaded) {
            if (NativeLibrary.isInitialized()) {
                int result = FileScanEngine.nativeLoad();
                if (result != 0) {
                    Logger3.log(48, NativeLoader.class, new NativeCodeException("Load failed with result:", result));
                }
                // A failed or skipped load leaves the flag false, so a later call to load() tries
                // again.
                loaded = result == 0;
            } else {
                Logger3.log(48, NativeLoader.class, new NativeCodeException("Native library NOT initialized"));
            }
        }
    }

    @WorkerThread
    public static void waitForLoad() {
        if (!ThreadUtils2.isBackgroundOrTest()) {
            Logger3.error(NativeLoader.class, "${270}");
        }

        // Polls every 100 ms and returns only after some call to load() has succeeded.
        while (!isLoaded()) {
            ThreadUtils2.sleep(100L);
        }
    }

}
