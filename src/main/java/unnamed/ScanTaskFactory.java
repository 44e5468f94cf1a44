/*
 * Builds the scan requests and flag sets that drive the scanner. Task builders return new lists of
 * ScanRequest and add media targets from StoragePathProvider only when READ_EXTERNAL_STORAGE is
 * granted. Flag builders map a ScanMode, a level or raw arguments onto a ScanFlags, and fill the
 * other flags from two EventBus3 results and FeatureSettingsBridge at call time. Unknown profiles
 * and modes are logged and fall back to the app-only tasks or the SMART flags.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds standardized scanning tasks and configuration flags for different scan modes.
 */
public class ScanTaskFactory {

    public enum ScanMode {
        SMART,
        DEEP,
        ON_ACCESS,
        ON_MEDIA_ATTACHED,
        CLOUD_HASHES,
        EXTERNAL_MEDIA;
    }

    public static TextValue[] toScanTargets(String[] pathStrings) {
        // Makes one TextValue per path, in the same order. A null array throws
        // NullPointerException on length.
        TextValue[] textValues = new TextValue[pathStrings.length];
        for (int i = 0; i < pathStrings.length; i++) {
            textValues[i] = new TextValue(pathStrings[i]);
        }
        return textValues;
    }

    public static ScanFlags createScanConfig(boolean isSmartScan, int mask, boolean useOsFilesScannerV1, boolean useCldBasedScan, boolean isOndemandScan) {
        ScanFlags scanConfig = new ScanFlags();
        scanConfig.setInfoScan(isSmartScan);
        scanConfig.setCount(mask);
        scanConfig.setWalkFiles(useOsFilesScannerV1);
        scanConfig.setBitTwo(useCldBasedScan);
        scanConfig.setForced(isOndemandScan);
        // These two flags come from EventBus3 task results read at call time, not from the
        // arguments, so two calls with the same arguments may differ.
        Boolean heuristicScanEnabled = EventBus3.createTask(ValueConverters.em).getResult();
        scanConfig.setExtended(heuristicScanEnabled);
        Boolean scanNotificationEnabled = EventBus3.createTask(ValueConverters.vi).getResult();
        scanConfig.setPublicPopup(scanNotificationEnabled);
        // The last two flags are read from the FeatureSettingsBridge module obtained from
        // SharedInstanceHolder.
        FeatureSettingsBridge featureSettingsBridge = SharedInstanceHolder.getInstance().getModule(FeatureSettingsBridge.class);
        scanConfig.setGrouped(featureSettingsBridge.isDefaultAvailable());
        scanConfig.setBitFour(featureSettingsBridge.isFeatureAvailable());
        return scanConfig;
    }

    public static List<ScanRequest> createDefaultTasks() {
        List<ScanRequest> scanRequests = new LinkedList<>();
        scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_APPLICATIONS));
        scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_SYSTEM_APPLICATIONS));
        // The Android system scan targets the four fixed paths returned by defaultExcludedPaths.
        scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_ANDROID_SYSTEM, toScanTargets(defaultExcludedPaths())));
        // Media is scanned only when storage read permission is granted. Without it the list holds
        // three requests.
        if (PermissionUtils.arePermissionsGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_MEDIA, createMediaTargets()));
        }
        return scanRequests;
    }

    public static TextValue[] createMediaTargets() {
        return toScanTargets(ServiceLocator2.getModule(StoragePathProvider.class).getStorageDrives().toArray(new String[0]));
    }

    public static List<ScanRequest> createOnAccessTasks(TextValue textValue) {
        List<ScanRequest> scanRequests = new LinkedList<>();
        scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_ON_ACCESS, textValue));
        return scanRequests;
    }

    public static List<ScanRequest> createMediaTask(String mediaPath) {
        TextValue target = new TextValue(mediaPath);
        List<ScanRequest> scanRequests = new LinkedList<>();
        scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_MEDIA, target));
        return scanRequests;
    }

    public static List<ScanRequest> tasksForProfile(int profile) {
        List<ScanRequest> result;
        // Profile 1 gives the app-only tasks and profile 2 the default set. Any other value, for
        // example 0, is logged and treated like 1.
        switch (profile) {
            case 1:
                result = createAppTasks();
                break;
            case 2:
                result = createDefaultTasks();
                break;
            default:
                Logger3.error(ScanTaskFactory.class, "${373}", profile);
                result = createAppTasks();
                break;
        }
        return result;
    }

    public static ScanFlags configForMode(ScanMode mode) {
        ScanFlags result;

        switch (mode) {
            case SMART:
                // SMART sets info scan true with mask 7. DEEP, ON_MEDIA_ATTACHED and
                // EXTERNAL_MEDIA share mask 8, ON_ACCESS uses 15, and only CLOUD_HASHES sets the
                // forced flag.
                result = createScanConfig(true, 7, true, true, false);
                break;
            case DEEP:
                result = createScanConfig(false, 8, true, true, false);
                break;
            case ON_ACCESS:
                result = createScanConfig(false, 15, true, true, false);
                break;
            case ON_MEDIA_ATTACHED:
                result = createScanConfig(false, 8, true, true, false);
                break;
            case CLOUD_HASHES:
                result = createScanConfig(true, 4, true, true, true);
                break;
            case EXTERNAL_MEDIA:
                result = createScanConfig(false, 8, true, true, false);
                break;
            // A null mode throws NullPointerException at the switch. Any other unlisted mode is
            // logged and gets the SMART flags.
            default:
                Logger3.error(ScanTaskFactory.class, "${374}", mode);
                result = createScanConfig(true, 7, true, true, false);
                break;
        }

        return result;
    }

    public static ScanFlags configForLevel(int level) {
        // Only level 2 selects DEEP. Every other value, for example 1 or 3, gets SMART.
        return (level == 2) ? configForMode(ScanMode.DEEP) : configForMode(ScanMode.SMART);
    }

    public static List<ScanRequest> createAppTasks() {
        List<ScanRequest> scanRequests = new LinkedList<>();
        scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_APPLICATIONS));
        if (PermissionUtils.arePermissionsGranted("android.permission.READ_EXTERNAL_STORAGE")) {
            scanRequests.add(new ScanRequest(ScanRequest.ScanType.SCAN_MEDIA, createMediaTargets()));
        }
        return scanRequests;
    }

    public static String[] defaultExcludedPaths() {
        // A new array is built on each call, so a caller may change it without affecting later
        // calls.
        return new String[]{"/data/", "/cache/", "/system/etc/", "/system/bin/"};
    }
}
