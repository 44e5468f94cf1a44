package unnamed;

/**
 * Debug log of the storage clean-ups (tag "storage_cleanup"): AppVersionChecker writes into it when
 * it clears what the previous version's updater left in the app's files. It is one of
 * ModuleRegistrar3's debug log plugins and goes into the debug report with the others.
 */
public class StorageCleanupTask extends DebugLogFile {
    @Override
    public String getTag() {
        return "storage_cleanup";
    }
}
