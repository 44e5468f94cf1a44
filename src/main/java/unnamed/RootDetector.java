/*
 * Looks for signs of root on the device. The checks cover known su, root-manager and root-hiding
 * packages, an su binary in fixed directories or on the shell path, debuggable or insecure system
 * properties, and system directories mounted read-write. Each static check returns a boolean and,
 * when positive, writes text into the shared detectionReason. isDeviceRooted runs them in sequence
 * and stops at the first hit, so the reason left behind names that check.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

public class RootDetector extends BaseDetector implements SessionCallbacks {
    /**
     * Shared by every check and instance, and volatile, so the latest write is visible across
     * threads. It is not reset between runs.
     */
    public static volatile String detectionReason = "";
    public static final String[] SU_PACKAGES = {"com.koushikdutta.superuser", "com.noshufou.android.su.elite", "com" +
            ".noshufou.android.su", "eu.chainfire.supersu", "com.yellowes.su", "com.thirdparty.superuser"};
    public static final String[] ROOT_MANAGER_PACKAGES = {"com.ramdroid.appquarantine",
            "com.koushikdutta" +
                    ".rommanager", "com.koushikdutta.rommanager.license", "com.ramdroid.appquarantinepro"};
    public static final String[] ROOT_CLOAK_PACKAGES = {"com.devadvance.rootcloak", "com.devadvance" +
            ".rootcloakplus", "de.robv.android.xposed.installer", "com.saurik.substrate", "com.zachspong.temprootremovejb", "com.amphoras.hidemyroot", "com" +
            ".amphoras.hidemyrootadfree", "com.formyhm.hiderootPremium", "com.formyhm.hideroot"};
    public static final String[] SU_BINARY_DIRS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/",
            "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/"};
    public static final String[] SYSTEM_DIRS = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};


    public static boolean checkDebuggableSystemProperties() {
        boolean result = false;
        // An empty or missing value counts as not debuggable and secure.
        AndroidVersion moduleVersion = ServiceLocator2.getModule(AndroidVersion.class);
        String debuggable = moduleVersion.executeCommand("getprop ro.debuggable");
        String secure = moduleVersion.executeCommand("getprop ro.secure");
        // The value is trimmed before the compare, so shell output such as "1\n" still matches.
        // ro.secure only counts when ro.debuggable is not 1.
        if ("1".equals(debuggable == null ? null : debuggable.trim())) {
            detectionReason = "checkDangerousSystemProperties() - ro.debuggable";
            result = true;
        } else if ("0".equals(secure == null ? null : secure.trim())) {
            detectionReason = "checkDangerousSystemProperties() - ro.secure";
            result = true;
        }
        return result;
    }

    public static boolean checkSuBinary() {
        return isBinaryFound("su");
    }

    public static boolean checkSuUsingBusyBox() {
        AndroidVersion moduleVersion = ServiceLocator2.getModule(AndroidVersion.class);
        String s = moduleVersion.executeCommand("which su");
        boolean result;
        // Any non-empty output that lacks "not found" counts as a hit.
        if (!StringUtils2.isEmptySequence(s) && !s.contains("not found")) {
            detectionReason = "checkForSuUsingBusyBox()";
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static boolean checkReadOnlySystemMounts() {
        String[] lines = getMountLines();
        boolean result = false;
        for (String line : lines) {
            // Fields are split on single spaces: field 1 is the mount point and field 3 the
            // comma-separated options. For example, "dev /system ext4 rw,seclabel" matches /system
            // with rw. Lines with fewer than four fields are skipped.
            String[] args = line.split(" ");
            if (args.length >= 4) {
                String mountPoint = args[1];
                String mountOptions = args[3];
                String[] systemDirs = SYSTEM_DIRS;

                for (String dirToCheck : systemDirs) {
                    if (mountPoint.equalsIgnoreCase(dirToCheck)) {
                        for (String option : mountOptions.split(",")) {
                            if (option.equalsIgnoreCase("rw")) {
                                detectionReason = "checkReadOnlyDirectories() - " + option;
                                result = true;
                                // This break leaves only the options loop. The scan goes on over
                                // the remaining directories and lines, so detectionReason keeps
                                // the latest match.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public static boolean isRootManagerInstalled() {

        return isAnyPackageInstalled(ROOT_MANAGER_PACKAGES);
    }

    public static boolean isRootCloakInstalled() {

        return isAnyPackageInstalled(ROOT_CLOAK_PACKAGES);
    }

    public static boolean isSuPackageInstalled() {

        return isAnyPackageInstalled(SU_PACKAGES);
    }

    public static boolean isAnyPackageInstalled(String[] packages) {
        AppPackageHelper appPackageHelper = ServiceLocator2.getModule(AppPackageHelper.class);
        boolean result = false;

        // Stops at the first installed package, so detectionReason names that package. An empty
        // array gives false.
        for (String pkg : packages) {

            if (appPackageHelper.isPackageInstalled(pkg)) {
                detectionReason = "isAnyPackageInstalled - " + pkg;
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isBinaryFound(String filename) {
        String[] binaryDirs = SU_BINARY_DIRS;

        boolean result = false;
        for (String path : binaryDirs) {

            // Every listed directory ends with a slash, so plain concatenation builds paths such
            // as /system/xbin/su.
            if ((new File(path + filename)).exists()) {
                detectionReason = "isBinaryFound - " + filename;
                result = true;
                break;
            }
        }
        return result;
    }

    public static String[] getMountLines() {
        String[] lines;
        lines = null;

        Process process = null;
        try {
            process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            if (is != null) {
                Scanner scanner = new Scanner(is);
                try {
                    // The \\A delimiter makes next() return the whole stream as one token, which
                    // is then split into lines. Empty output makes next() throw. That throw, like
                    // a failed exec, is swallowed and leaves null as the return.
                    lines = scanner.useDelimiter("\\A").next().split("\n");
                } finally {
                    scanner.close();
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }

    public boolean isDeviceRooted() {
        boolean result = false;

        try {
            // The || chain short-circuits, so checks after the first positive one never run. Any
            // exception from a check makes the result false.
            if (isSuPackageInstalled() || isRootManagerInstalled() || isRootCloakInstalled()
                    || checkSuBinary() || checkSuUsingBusyBox() || checkDebuggableSystemProperties()
                    || checkReadOnlySystemMounts()) {
                result = true;
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
