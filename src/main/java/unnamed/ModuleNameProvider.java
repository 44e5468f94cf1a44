/*
 * Reports the backup file paths of the SettingsRepository2 instance that ClassFinder locates.
 */
package unnamed;

import java.util.List;

public class ModuleNameProvider extends BaseModuleProvider
{
    @Override
    public List<String> getFilePaths()
    {
        return ClassFinder.find(SettingsRepository2.class).getBackupFilePaths();
    }
}
