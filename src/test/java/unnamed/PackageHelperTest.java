package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The package reader behind AppPackageHelper: entries of installed apps and the dialer packages. */
@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    PackageManager manager;

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        manager = RuntimeEnvironment.getApplication().getPackageManager();
    }

    void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.versionCode = 12;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(manager).installPackage(info);
    }

    @Test
    public void entriesMarkSystemAppsAndUnknownPackagesGiveNull() {
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.user", 0);
        PackageHelper helper = new PackageHelper();

        AppPackage system = helper.getAppDetails("com.example.system", false);
        AppPackage user = helper.getAppDetails("com.example.user", true);
        assertEquals("com.example.system", system.getKey());
        assertEquals("1.2", system.getAppVersion());
        assertTrue(system.isEnabled());
        assertFalse(user.isEnabled());
        // Both kinds carry flag 2, so AppPackageHelper's filters split them by flag 1 alone.
        assertEquals(1, ItemFilters.filterByFlags(java.util.Arrays.asList(system, user), 2, 1).size());
        assertNull(helper.getAppDetails("com.example.missing", false));
    }

    @Test
    public void dialerPackagesAreListedOnce() {
        for (String name : new String[]{"Dial", "DialAgain"}) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = new ActivityInfo();
            resolveInfo.activityInfo.packageName = "com.example.phone";
            resolveInfo.activityInfo.name = name;
            shadowOf(manager).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), resolveInfo);
        }
        assertEquals(java.util.Collections.singletonList("com.example.phone"), new PackageHelper().getDialerPackages());
    }
}
