package unnamed;

public interface LicenseResources {
    /**
     * Shared page path of the license file, license.htm.
     */
    PagePath LICENSE_FILE = new PagePath("license.htm");
}
