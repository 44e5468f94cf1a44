package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app audit's stored list of apps follows the installed launcher apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstalledAppsSyncTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
    }

    @Test
    public void refreshStoresTheInstalledLauncherAppsAndAddsANewOne() {
        ApplicationListController controller = new ApplicationListController(new InstalledAppDao(), false);
        TestComponents.installLauncherApp("org.example.notes");
        AppTask refresh = new AppTask(AppTask.AppTaskType.REFRESH_ALL_APPS);
        assertTrue(controller.matches(refresh));
        Set<String> first = new HashSet<>();
        for (AppPackage app : refresh.getResults()) {
            first.add(app.getPackageName());
        }
        assertTrue(first.contains("org.example.notes"));
        assertFalse(first.contains("org.example.maps"));

        TestComponents.installLauncherApp("org.example.maps");
        AppTask again = new AppTask(AppTask.AppTaskType.REFRESH_ALL_APPS);
        assertTrue(controller.matches(again));
        Set<String> stored = new HashSet<>();
        for (AppPackage app : again.getResults()) {
            stored.add(app.getPackageName());
        }
        assertTrue(stored.containsAll(Arrays.asList("org.example.notes", "org.example.maps")));
    }

}
