package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * At the start the app compares its version code with the stored one: a first start is reported
 * as an install, a higher code as an update, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionChangeTest {

    /** Counts the install and update events the start posts. */
    public static class Events implements CommandHandler {
        public int installed;
        public int updated;

        @Handler(declaredIn = PreferenceKeys2.class, key = "APP_INSTALLED")
        public void onInstalled() {
            installed++;
        }

        @Handler(declaredIn = PreferenceKeys2.class, key = "APP_UPDATED")
        public void onUpdated() {
            updated++;
        }
    }

    private Events events;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(AppPackageHelper.class, new AppPackageHelper());
        HandlerRegistry bus = new HandlerRegistry();
        events = new Events();
        bus.registerHandler(events);
        EventBus3.setBus(bus);
        // events are held until the start tasks have run
        for (Task task : bus.createStartTasks(false)) {
            task.run();
        }
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    private void check(AppVersionFeature feature) {
        feature.checkAppVersionChange();
        // the events are posted to the main thread
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installVersion(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void aFirstStartIsAnInstallAndAHigherCodeAnUpdate() {
        AppVersionFeature feature = new AppVersionFeature();
        installVersion(12);

        check(feature);
        check(feature);
        assertEquals(12, (int) SettingsAccess2.getValue(AppSettings2.lastApplicationVersionCode));
        assertEquals(1, events.installed);
        assertEquals(0, events.updated);

        installVersion(15);
        check(feature);
        assertEquals(1, events.installed);
        assertEquals(1, events.updated);

        // a downgrade only stores the code
        installVersion(13);
        check(feature);
        assertEquals(1, events.updated);
        assertEquals(13, (int) SettingsAccess2.getValue(AppSettings2.lastApplicationVersionCode));
    }
}
