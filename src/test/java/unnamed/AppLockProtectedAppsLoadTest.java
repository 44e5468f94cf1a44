package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.ems2.tele2.AppStartSetUp;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        TestComponents.installLauncherApp("org.example.bank");
        TestComponents.installLauncherApp("org.example.notes");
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

}
