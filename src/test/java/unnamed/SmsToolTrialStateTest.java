package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The TrialState that anti-theft asks (registered by SmsToolInitializer) stays locked until the
 * stored SMS Tool state makes it available.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsToolTrialStateTest {

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        CustomConfigStore config = new CustomConfigStore();
        config.settings = new RemoteConfig(SettingsReader.fromString("<settings></settings>"));
        ClassFinder.put(CustomConfigStore.class, config);
        HandlerRegistry registry = new HandlerRegistry();
        ClassFinder.put(HandlerRegistry.class, registry);
        new SmsToolInitializer().isReady();
    }

    @Test
    public void trialStateFollowsTheStoredSmsToolState() {
        TrialState trialState = ServiceLocator2.getManager(TrialState.class);
        assertFalse(trialState.isTrialAvailable());
        assertTrue(trialState.isLocked());

        SettingsAccess2.putValue(AppSettings2.smsToolAppInstalled, true);
        assertTrue(trialState.isPending());
        assertFalse(trialState.isTrialAvailable());

        SettingsAccess2.putValue(AppSettings2.smsToolAppEnabled, true);
        SettingsAccess2.putValue(AppSettings2.smsToolAppActivated, true);
        assertFalse(trialState.isPending());
        assertTrue(trialState.isTrialAvailable());
        assertFalse(trialState.isLocked());
    }
}
