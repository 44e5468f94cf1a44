package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.quanorix.ems2.tele2.AppStartSetUp;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app lock loads its apps from the installed list that the app list answers (the request it
 * asks is the one AppListManager is bound to): a stored protected app comes back protected, the
 * others unprotected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AppLockProtectedAppsLoadTest {

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void theAppLockLoadsItsProtectedApps() throws InterruptedException {
        TestComponents.awaitAppStart();
        install("org.example.bank");
        install("org.example.notes");
        EventBus3.execute(AppEvents.allAppsRequested);
        for (int i = 0; i < 100 && ((List) EventBus3.createTask(SettingKeys3.listKey).getResult()).size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        ProtectedAppsManager appLock = null;
        for (CommandHandler handler : ServiceLocator2.get(HandlerRegistry.class).handlerDescriptors.handlers()) {
            if (handler instanceof ProtectedAppsManager) {
                appLock = (ProtectedAppsManager) handler;
            }
        }
        appLock.addProtectedApp("org.example.bank");

        appLock.reloadProtectedApps();
        for (int i = 0; i < 100 && appLock.protectedApps.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertEquals(LockedAppInfo.ProtectionState.PROTECTED, appLock.protectedApps.get("org.example.bank").getProtectionState());
        assertEquals(LockedAppInfo.ProtectionState.UNPROTECTED, appLock.protectedApps.get("org.example.notes").getProtectionState());
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }
}
