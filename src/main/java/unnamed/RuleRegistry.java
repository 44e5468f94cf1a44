package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the licence file at a path (LicenseManager's main or backup file, through RuleProvider).
 */
public final class RuleRegistry {

    private RuleRegistry() {
    }

    /**
     * The licence stored in the file at path; License.EMPTY when the file is missing or unreadable.
     */
    public static License get(String path) {
        if (StringUtils2.isBlank(path) || !FileUtils.exists(path)) {
            return License.EMPTY;
        }
        try (InputStream in = new FileInputStream(path)) {
            return LicenseParser.loadLicense(in);
        } catch (IOException e) {
            Logger3.error(RuleRegistry.class, e);
            return License.EMPTY;
        }
    }
}
