package unnamed;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feature's permission request: a permission the user denied is no longer asked for by the
 * system (it goes to the settings screen) until a result grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturePermissionRequestTest {
    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;
    private final CommandBus previous = EventBus3.bus;

    @Before
    public void setUp() {
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        HandlerRegistry registry = new HandlerRegistry();
        registry.registerHandler(new PermissionRequestPresenter());
        registry.markStarted();
        for (Task task : registry.createStartTasks(false)) {
            task.run();
        }
        EventBus3.setBus(registry);
    }

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(TaskQueueAdapter.class);
        EventBus3.bus = previous;
    }

    @Test
    public void deniedPermissionIsBlockedUntilGranted() {
        FeatureModel model = new FeatureBuilder().getFeatureModel(Feature.CALL_FILTER_CONTACTS);
        assertEquals(singletonList(CONTACTS), model.getMissingPermissions());
        assertTrue(model.getBlockedPermissions().isEmpty());

        model.onRequestPermissionsResult(1, new String[]{CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(singletonList(CONTACTS), model.getBlockedPermissions());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(CONTACTS);
        model.onRequestPermissionsResult(1, new String[]{CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(model.hasMissingPermissions());
        assertTrue(model.getRemainingEvents().isEmpty());
        assertTrue(model.filterPermissions(singletonList(CONTACTS)).isEmpty());
    }
}
