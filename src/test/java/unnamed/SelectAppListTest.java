package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sample submission's app list: system apps only with their filter tag, sorted by install time.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAppListTest {

    @Test
    public void systemAppsNeedTheirTagAndTheListFollowsInstallTime() {
        Application application = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(application);
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        install(packages, "com.example.old", 1000L, false);
        install(packages, "com.example.system", 3000L, true);
        install(packages, "com.example.new", 5000L, false);

        AppTypeFilterModel filter = new AppTypeFilterModel();
        SelectAppViewModel model = new SelectAppViewModel();
        assertEquals(Arrays.asList("com.example.new", "com.example.old"),
                exampleApps(model.loadApps(filter.getResult(), SortOrder2.NEWEST)));

        filter.setTagActive(filter.getTags().get(0), true);
        assertEquals(Arrays.asList("com.example.old", "com.example.system", "com.example.new"),
                exampleApps(model.loadApps(filter.getResult(), SortOrder2.OLDEST)));
    }

    private static void install(ShadowPackageManager packages, String name, long installTime, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = "/data/app/" + name + ".apk";
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        packages.installPackage(info);
    }

    private static List<String> exampleApps(List<AppPackage> apps) {
        List<String> names = new ArrayList<>();
        for (AppPackage app : apps) {
            if (app.getKey().startsWith("com.example.")) {
                names.add(app.getKey());
            }
        }
        return names;
    }
}
