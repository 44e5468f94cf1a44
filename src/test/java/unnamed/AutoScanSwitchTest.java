package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The connected-home settings switch: the scheduled network scan is stored and its state published. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoScanSwitchTest {

    private HandlerRegistry registry;

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        registry = new HandlerRegistry();
        registry.registerHandler(new ConnectedHomeReceiver());
        registry.markStarted();
        EventBus3.setBus(registry);
        for (Task task : registry.createStartTasks(false)) {
            task.run();
        }
    }

    @Test
    public void switchingTheScheduledScanStoresItAndTheSettingsPageSeesIt() {
        StateViewModel settingsPage = new StateViewModel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settingsPage.isEnabled());

        settingsPage.setEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settingsPage.isEnabled());
        assertTrue(settingsPage.getStateLiveData().getValue());
        assertTrue(SettingsAccess2.getValue(ConnectedHomeSettings.autoScanStatus));
    }
}
