package unnamed;

/**
 * Settings migration entry of the licence module (SysEngineLicenseModule's one entry). The first
 * commit names it only there and shows no licence setting that changed form between settings
 * versions, so an upgrade leaves the stored licence settings as they are (nothing here creates,
 * moves or unlocks a licence).
 */
public class LicenseDependencyModule extends BaseComponent2 {

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // No stored licence setting is known to need a change between settings versions.
    }
}
