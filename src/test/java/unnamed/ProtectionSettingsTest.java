package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The detection improvements (PUA, unsafe apps) are stored, published and announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtectionSettingsTest {

    public static class Announcements implements CommandHandler {
        public int count;

        @Handler(declaredIn = PreferenceKeys2.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
        public void onChanged() {
            count++;
        }
    }

    public Announcements announcements = new Announcements();

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        HandlerRegistry registry = new HandlerRegistry();
        registry.registerHandler(announcements);
        registry.markStarted();
        registry.delegate.releaseAll();
        EventBus3.setBus(registry);
    }

    @Test
    public void choicesAreStoredPublishedAndAnnounced() {
        ProtectionSettings4 settings = new ProtectionSettings4();
        assertFalse(settings.getState().isConfigured());
        List<ProtectionState> heard = new ArrayList<>();
        settings.addListener(heard::add);

        settings.setNotifyEnabled(true);
        ProtectionState state = settings.getState();
        assertTrue(state.isPuaDetectionEnabled());
        assertFalse(state.isUnsafeDetectionEnabled());
        assertTrue(state.isConfigured());
        assertEquals(state, heard.get(0));

        settings.setFeatureEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getStateLiveData().getValue().isUnsafeDetectionEnabled());
        assertEquals(2, announcements.count);
    }
}
