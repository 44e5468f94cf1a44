package unnamed;

/**
 * Settings migration step of a module. When the stored settings version is below the target one,
 * AppInitializer.runTasksWithProgress calls onUpgrade once on every entry that the modules return
 * from getSecondaryItems.
 */
public interface ModuleEntry {
    void onUpgrade(int oldVersion, int newVersion);
}
