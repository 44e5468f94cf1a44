package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.quanorix.ems2.tele2.AppStartSetUp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app audit counts an app installed after the start: the package broadcast's event reaches
 * the app list, whose refreshed list has the audit collect the installed apps again. An app
 * removed leaves the audit's counts (its audit is found by its package name, not its label).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AppAuditInstallTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void anAppInstalledAfterTheStartIsCountedByTheAppAuditUntilRemoved() throws InterruptedException {
        TestComponents.awaitAppStart();
        assertEquals(0, awaitLocationApps(0));

        Application app = RuntimeEnvironment.getApplication();
        // an accessibility service of another app whose name starts with the new app's
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "org.example.maps.reader/org.example.maps.reader.ReaderService");
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.maps";
        info.versionName = "1.0";
        info.requestedPermissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = "/data/app/org.example.maps.apk";
        info.applicationInfo.nonLocalizedLabel = "Maps";
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = info.packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName))
                .putExtra(Intent.EXTRA_UID, 12345));
        assertEquals(1, awaitLocationApps(1));
        assertEquals(0, appsWith(1024));

        shadowOf(app.getPackageManager()).deletePackage(info.packageName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + info.packageName))
                .putExtra(Intent.EXTRA_UID, 12345));
        assertEquals(0, awaitLocationApps(0));
    }

    /** The audit's count of apps that hold a location permission (category flag 2). */
    private static int locationApps() {
        return appsWith(2);
    }

    /** The audit's count of apps in the category of the given flag (1024: accessibility service). */
    private static int appsWith(int flag) {
        for (Object counter : new SettingsStorage().receive(SettingKeys4.sListKey)) {
            if (((RetryCounter) counter).getLimit() == flag) {
                return ((RetryCounter) counter).getFailures();
            }
        }
        return -1;
    }

    /** Waits (up to 10 s, the audit collects in the background) for the count to be the one expected. */
    private static int awaitLocationApps(int expected) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (new SettingsStorage().receive(SettingKeys4.sListKey) != null && locationApps() == expected) {
                break;
            }
            Thread.sleep(100);
        }
        return locationApps();
    }
}
