package unnamed;

/**
 * Settings migration entry of the web protection module (ComponentRegistry lists it before
 * VersionUpgradeHandler, which migrates the module's URL-catcher and version settings). The first
 * commit names it only there and shows no setting of the module that changed form between
 * settings versions, so an upgrade leaves the stored settings as they are.
 */
public class CoreModuleEntry extends BaseComponent2 {

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // No stored setting of this module is known to need a change between settings versions.
    }
}
