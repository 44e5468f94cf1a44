/*
 * Resolves asset names for numbered dat files and their version files, preferring 64-bit variants
 * on ARM64 devices and falling back to 32-bit ones. Asset names are cached in a static set, which
 * is loaded again while it is empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class DatFileUtils {
    public static Set<String> datFileNames;

    public static Set<Integer> getVersionIds() {
        Set<Integer> versionIds = new HashSet<>();
        if (isArm64()) {
            versionIds = parseVersionIds("_64_dat.ver");
        }
        // On non-ARM64 devices, or when no 64-bit version files exist, the 32-bit files are used;
        // e.g. an ARM64 device with only em007_32_dat.ver yields {7}.
        return versionIds.isEmpty() ? parseVersionIds("_32_dat.ver") : versionIds;
    }

    public static Set<Integer> parseVersionIds(String suffix) {
        Set<Integer> versionIds = new HashSet<>();
        for (String fileName : getDatFileNames()) {
            if (fileName.endsWith(suffix)) {
                // Strips the suffix and every "em"; e.g. em007_32_dat.ver becomes 007 and then 7.
                // A name left non-numeric throws NumberFormatException.
                versionIds.add(Integer.parseInt(fileName.replace(suffix, "").replace("em", "")));
            }
        }
        return versionIds;
    }

    public static Set<String> getDatFileNames() {
        // An empty cached set is treated like null, so the asset list is fetched again until it
        // returns something.
        if (datFileNames == null || datFileNames.size() == 0) {
            datFileNames = ResourceUtils.getAssetNames();
        }
        return datFileNames;
    }

    public static String getDatFileName(int id) {
        Set<String> assetNames = ResourceUtils.getAssetNames();
        String fileName64 = StringUtils2.formatWith(false, "em%03d_64.dat", id);
        // Reads the asset list directly, not the cached set. The 64-bit name is used only on ARM64
        // when that asset exists; e.g. id 5 gives em005_64.dat there and em005_32.dat otherwise.
        return (!isArm64() || !assetNames.contains(fileName64)) ? StringUtils2.formatWith(false, "em%03d_32.dat", Integer.valueOf(id)) : fileName64;
    }

    public static String getVersionFileName(int id) {
        String datFileName = getDatFileName(id);
        // Turns em005_32.dat into em005_32_dat.ver, which matches the suffixes that
        // parseVersionIds looks for.
        return datFileName != null ? datFileName.replace(".dat", "_dat.ver") : null;
    }

    public static boolean isArm64() {
        return ServiceLocator2.getModule(DeviceInfo2.class).getCpuArchitecture() == DeviceInfo2.CpuArchitecture.ARM_64;
    }
}
