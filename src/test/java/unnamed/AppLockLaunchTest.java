package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A protected app that comes to the foreground is handed to the lock (through the package watch
 * the app lock registers); apps it does not protect are not, and nothing is once it stops watching.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockLaunchTest {

    /** Keeps the apps the app lock asks to lock, in place of the lock overlay's window. */
    public static class LockRecorder implements VersionCheckController, Registrable {
        public final List<String> locked = new ArrayList<>();

        @Override
        public void setListener(LockedAppInfo app) {
            locked.add(app.getPackageName());
        }

        @Override
        public LiveValue<Void> checkForUpdate() {
            return new TypedLiveData<>();
        }

        @Override
        public void cancelCheck() {
            locked.clear();
        }

        @Override
        public Class<? extends BaseCallback> getComponentClass() {
            return VersionCheckController.class;
        }
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
        ModuleRegistry3.clearCache();
    }

    private void appCameUp(String packageName) {
        new SettingsStorage().post(PreferenceKeys2.ENTRY_SETTING, new LowercaseKeyValue(packageName, packageName + ".MainActivity"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAWatchedProtectedAppIsLocked() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(ModuleRegistry3.class, new ModuleRegistry3());
        AppComponentRegistry.getInstance().register(ScreenStateProvider.class, new ScreenStateProvider());
        HandlerRegistry registry = new HandlerRegistry();
        AppComponentRegistry.getInstance().register(HandlerRegistry.class, registry);
        EventBus3.setBus(registry);

        TestComponents.runStartTasks(registry);
        ProtectedAppsManager appLock = new ProtectedAppsManager();
        LockRecorder lock = new LockRecorder();
        registry.registerHandler(new PackageWatchRegistry());
        registry.registerHandler(new PolicyHandler());
        registry.registerHandler(new ProtectionOverlayPage());
        registry.registerHandler(lock);
        registry.registerHandler(appLock);

        appLock.protectedApps.put("com.example.bank", new LockedAppInfo("com.example.bank", null, "Bank", LockedAppInfo.ProtectionState.PROTECTED));
        appLock.publishAppList();

        appCameUp("com.example.notes");
        appCameUp("com.example.bank");
        assertEquals(Collections.singletonList("com.example.bank"), lock.locked);

        // Switched off: the app lock no longer watches, so the bank app comes up unlocked.
        appLock.cancelAppListRequest();
        appCameUp("com.example.bank");
        assertEquals(1, lock.locked.size());
    }
}
