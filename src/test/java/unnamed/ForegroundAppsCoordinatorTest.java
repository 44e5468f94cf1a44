package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The foreground apps coordinator watches the installed user apps that the app list publishes
 * (AppListManager: ItemFilters.filterFlagSet, flag bit 2), and neither system apps nor an app that
 * was uninstalled since.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundAppsCoordinatorTest {

    @Test
    public void theInstalledUserAppsOfTheAppListAreWatched() {
        // Built as the package helper builds them: label, apk path, package name, version.
        AppPackage bank = new AppPackage("Bank", "/data/app/bank.apk", "com.example.bank", "1.0", 1);
        AppPackage settings = new AppPackage("Settings", "/system/app/Settings.apk", "com.android.settings", "1.0", 1);
        settings.setEnabled(true);
        AppPackage old = new AppPackage("Old", "/data/app/old.apk", "com.example.old", "1.0", 1);
        // as ApplicationListController marks a package that is gone
        old.setInstalled(false);

        DataSourceCoordinator coordinator = new DataSourceCoordinator();
        coordinator.onItemsAdded(ItemFilters.filterFlagSet(Arrays.asList(bank, settings, old)));

        assertEquals(Collections.singletonList("com.example.bank"), coordinator.pendingNames);
    }
}
