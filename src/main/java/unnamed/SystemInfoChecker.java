package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Root check of the device: satisfied when the system is built with test keys, an su binary is
 * found in the usual places or on the PATH, or a root manager app is installed. The answer is
 * kept in the shared cache, so the device is checked once.
 */
public class SystemInfoChecker implements Checkable3 {
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/app/Superuser.apk"};
    public static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser", "com.thirdparty.superuser"};

    public final Context context;
    public final Runtime runtime;
    public final PackageInfoProvider packageInfoProvider;
    public final AtomicReference<Boolean> cache;

    public SystemInfoChecker(Context context, Runtime runtime, PackageInfoProvider packageInfoProvider,
                             AtomicReference<Boolean> cache) {
        this.context = context;
        this.runtime = runtime;
        this.packageInfoProvider = packageInfoProvider;
        this.cache = cache;
    }

    @Override
    public boolean isSatisfied() {
        Boolean cached = cache.get();
        if (cached == null) {
            cached = hasTestKeys() || hasSuBinary() || isSuOnPath() || hasRootPackage();
            cache.compareAndSet(null, cached);
        }
        return cached;
    }

    public boolean hasTestKeys() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSuOnPath() {
        Process process = null;
        try {
            process = runtime.exec(new String[]{"which", "su"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                return line != null && !line.trim().isEmpty();
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public boolean hasRootPackage() {
        for (String packageName : ROOT_PACKAGES) {
            if (packageInfoProvider.isInstalled(packageName)) {
                return true;
            }
        }
        return false;
    }
}
