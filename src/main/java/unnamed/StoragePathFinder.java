/*
 * Collects candidate storage paths on the device in three separate ways: from the storage
 * manager's mounted volumes, from mount tables parsed with regex rules, and from the app's
 * external files dirs. Each method returns non-blank canonical paths in a new list and catches its
 * own errors, so a failure gives a shorter or empty list rather than an exception. MountRule names
 * which regex groups fill the two fields of a MountedDevice, and MountedDevice's equality lets a
 * LinkedHashSet merge repeated entries from both mount tables. No method removes duplicates
 * against the results of another.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.DeadObjectException;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoragePathFinder {

    /**
     * A compiled regex plus two group numbers: readMountEntries puts the pathGroup match into
     * mountPoint and the mountGroup match into devicePath. Each static setter returns the value it
     * stored.
     */
    public static class MountRule {
        public int mountGroup;
        public Pattern pattern;
        public int pathGroup;

        public MountRule() {
        }

        public static Pattern getPattern(MountRule mountRule) {
            return mountRule.pattern;
        }

        public static Pattern setPattern(MountRule mountRule, Pattern pattern) {
            mountRule.pattern = pattern;
            return pattern;
        }

        public static int getPathGroup(MountRule mountRule) {
            return mountRule.pathGroup;
        }

        public static int setPathGroup(MountRule mountRule, int pathGroup) {
            mountRule.pathGroup = pathGroup;
            return pathGroup;
        }

        public static int getMountGroup(MountRule mountRule) {
            return mountRule.mountGroup;
        }

        public static int setMountGroup(MountRule mountRule, int mountGroup) {
            mountRule.mountGroup = mountGroup;
            return mountGroup;
        }
    }

    /**
     * One parsed mount-table match; findVoldStoragePaths opens only its devicePath as a file.
     */
    public static class MountedDevice {
        public String devicePath;
        public String mountPoint;

        public MountedDevice() {
        }

        public static String getDevicePath(MountedDevice mountedDevice) {
            return mountedDevice.devicePath;
        }

        public static String setDevicePath(MountedDevice mountedDevice, String devicePath) {
            mountedDevice.devicePath = devicePath;
            return devicePath;
        }

        public static String setMountPoint(MountedDevice mountedDevice, String mountPoint) {
            mountedDevice.mountPoint = mountPoint;
            return mountPoint;
        }

        /**
         * Equality and hash use mountPoint and devicePath. Entries are duplicates in a set only
         * when both match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || MountedDevice.class != obj.getClass()) {
                return false;
            }
            MountedDevice mountedDevice = (MountedDevice) obj;
            String mountPoint = this.mountPoint;
            String otherMountPoint = mountedDevice.mountPoint;
            // The comparisons allow null, so two nulls count as equal and a null never equals a
            // non-null string.
            if (mountPoint != null ? !mountPoint.equals(otherMountPoint) : otherMountPoint != null) {
                return false;
            }
            String devicePath = this.devicePath;
            String otherDevicePath = mountedDevice.devicePath;
            return devicePath != null ? devicePath.equals(otherDevicePath) : otherDevicePath == null;
        }

        @Override
        public int hashCode() {
            String mountPoint = this.mountPoint;
            int result = mountPoint != null ? mountPoint.hashCode() : 0;
            String devicePath = this.devicePath;
            // Combines the two field hashes with the usual multiplier 31, using 0 for null, which
            // keeps it consistent with equals.
            return 31 * result + (devicePath != null ? devicePath.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The trailing newline prints a list of entries one per line.
            return "MountedDevice[" + this.mountPoint + ", " + this.devicePath + "]\n";
        }
    }

    /**
     * Pattern.compile throws PatternSyntaxException for a bad regex, and the group numbers aren't
     * checked until a line matches; a group above the pattern's count then makes Matcher.group
     * throw IndexOutOfBoundsException.
     */
    public static MountRule createMountRule(String regex, int pathGroup, int mountGroup) {
        MountRule mountRule = new MountRule();
        MountRule.setPattern(mountRule, Pattern.compile(regex));
        MountRule.setPathGroup(mountRule, pathGroup);
        MountRule.setMountGroup(mountRule, mountGroup);
        return mountRule;
    }

    // Parses a mounts/fstab file, taking the first rule with a non-blank match per line
    public static List<MountedDevice> readMountEntries(String filePath, List<MountRule> rules) {
        List<MountedDevice> devices = new LinkedList<>();
        File file = new File(filePath);
        // A missing file gives an empty list; an IOException while reading is swallowed and keeps
        // the entries already parsed.
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Blank lines and lines starting with '#' are skipped before any rule is
                    // tried.
                    if (!StringUtils2.isBlank(line) && !line.startsWith("#")) {
                        for (MountRule mountRule : rules) {
                            Matcher matcher = MountRule.getPattern(mountRule).matcher(line);
                            if (matcher.find()) {
                                // Matcher.group returns null for a group that took no part in the
                                // match; only devicePath is checked, so mountPoint may be null.
                                String mountPoint = matcher.group(MountRule.getPathGroup(mountRule));
                                String devicePath = matcher.group(MountRule.getMountGroup(mountRule));
                                if (!StringUtils2.isBlank(devicePath)) {
                                    MountedDevice mountedDevice = new MountedDevice();
                                    MountedDevice.setMountPoint(mountedDevice, mountPoint);
                                    MountedDevice.setDevicePath(mountedDevice, devicePath);
                                    devices.add(mountedDevice);
                                    // Stops at the first rule that yields an entry, so one line
                                    // adds at most one device.
                                    break;
                                }
                                // A match with a blank devicePath is logged, and the next rule is
                                // tried on the same line.
                                Logger3.warning(StoragePathProvider.class, "${1111}", line);
                            }
                        }
                    }
                }
            } catch (IOException unused) {
            } finally {
                // Runs whether reading succeeded or not; the reader is still null if opening the
                // file threw.
                FileUtils2.closeQuietly(bufferedReader);
            }
        }
        return devices;
    }

    /**
     * Lists the canonical paths of storage volumes in the mounted or mounted_ro state, the
     * Environment media-state values; "storage" is Context.STORAGE_SERVICE. Any throwable ends the
     * loop and returns what was gathered so far. A DeadObjectException, raised when the system
     * service's process is gone, is not logged.
     */
    @TargetApi(24)
    public List<String> getStorageVolumePaths() {
        List<String> paths = new LinkedList<>();
        try {
            for (StorageVolume next : ((StorageManager) ServiceLocator2.getContext().getSystemService("storage")).getStorageVolumes()) {
                if (!"mounted".equals(next.getState()) && !"mounted_ro".equals(next.getState())) {
                    continue;
                }
                // getPathFile is called by reflection, so a volume whose result is null or not a
                // File is skipped.
                Object pathFile = ReflectionHelper.callMethod(next, "getPathFile");
                if (pathFile != null && (pathFile instanceof File)) {
                    String canonicalPath = FileUtils.getCanonicalPath((File) pathFile);
                    if (!StringUtils2.isBlank(canonicalPath)) {
                        paths.add(canonicalPath);
                    }
                }
            }
        } catch (Throwable th) {
            if (!(th instanceof DeadObjectException)) {
                Logger3.error(StoragePathFinder.class, "${1108}", th);
            }
        }
        return paths;
    }

    /**
     * Parses /proc/mounts and then /system/etc/vold.fstab with the rules below, merges the entries
     * in order, and keeps each devicePath that passes the file checks. A missing table adds
     * nothing.
     */
    public List<String> findVoldStoragePaths() {
        List<String> paths = new LinkedList<>();
        List<MountRule> rules = new LinkedList<>();
        // The second argument picks the group stored as mountPoint and the third the group stored
        // as devicePath. Order matters, because readMountEntries keeps the first rule that yields
        // a non-blank devicePath for each line.
        rules.add(createMountRule("(?i)(/(mnt|storage|removable)/[^ ]+)((?=[ ]+auto[ ]+)|(?=[ ]+(\\d*[ ]+))).+(/devices/[^ ]+)", 4, 1));
        rules.add(createMountRule("(?i)(/[^ ]+).+(/(mnt|storage|removable)/[^ ]+)(?=[ ]+fuse[ ]+)", 1, 2));
        // Example: "/dev/block/vold/179:1 /mnt/sdcard vfat rw" gives group 1
        // "/dev/block/vold/179:1 " (the lazy match grows until a /mnt path can follow) and group 2
        // "/mnt/sdcard", which becomes devicePath.
        rules.add(createMountRule("(?i)(/dev/block/vold.*?)(/(mnt|storage|removable)/.+?) vfat .*", 1, 2));
        rules.add(createMountRule("(?i)(/(mnt|storage|removable)/[^ ]+/extSdCard) (/(mnt|storage|removable)/extSdCard).*", 1, 3));
        // Keeps first-seen order and drops repeats by mountPoint and devicePath. /proc/mounts is
        // read first, so its entries win over vold.fstab.
        Set<MountedDevice> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.addAll(readMountEntries("/proc/mounts", rules));
        linkedHashSet.addAll(readMountEntries("/system/etc/vold.fstab", rules));
        for (MountedDevice mountedDevice : linkedHashSet) {
            File file = new File(MountedDevice.getDevicePath(mountedDevice));
            try {
                // Only readable paths with nonzero length are kept. Two entries that canonicalize
                // to the same path are both added, since the set compared the raw strings.
                if (file.canRead() && file.length() != 0) {
                    String canonicalPath = FileUtils.getCanonicalPath(file);
                    if (!StringUtils2.isBlank(canonicalPath)) {
                        paths.add(canonicalPath);
                    }
                }
            } catch (SecurityException unused) {
                // A SecurityException from the checks skips just this entry, and the loop goes on.
                Logger3.warning(StoragePathProvider.class, "${1110}", file.getPath());
            }
        }
        return paths;
    }

    /**
     * Derives volume roots from the app's external files dirs by cutting each path at its first
     * "/Android", e.g. "/storage/emulated/0/Android/data/app/files" gives "/storage/emulated/0".
     * Only roots whose state is mounted are kept, so read-only volumes are left out.
     */
    @TargetApi(19)
    public List<String> getExternalFilesDirPaths() {
        List<String> paths = new LinkedList<>();
        try {
            for (File file : ServiceLocator2.getContext().getExternalFilesDirs(null)) {
                // getExternalFilesDirs can hold null entries for volumes that are not available;
                // these are skipped.
                if (file != null) {
                    File volumeRoot = new File(file.getPath().split("/Android")[0]);
                    if ("mounted".equals(Environment.getExternalStorageState(volumeRoot))) {
                        String canonicalPath = FileUtils.getCanonicalPath(volumeRoot);
                        if (!StringUtils2.isBlank(canonicalPath)) {
                            paths.add(canonicalPath);
                        }
                    }
                }
            }
        } catch (NullPointerException unused) {
        } catch (Throwable th) {
            Logger3.error(StoragePathFinder.class, "${1109}", th);
        }
        return paths;
    }
}
