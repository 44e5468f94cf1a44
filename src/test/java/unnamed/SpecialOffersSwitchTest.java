package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings menu's special offers switch and the offer notifications page keep one stored choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialOffersSwitchTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        AppComponentRegistry.getInstance().register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
    }

    @Test
    public void menuSwitchAndOfferPageAnswerStoreTheSameChoice() {
        FeatureSettings menu = new FeatureSettings();
        assertFalse(menu.isPromoShown());

        menu.setPromoShown(true);
        assertTrue(menu.isPromoShown());
        assertTrue(SettingsAccess2.getValue(AppSettings2.offersNotificationsEnabled));

        new SecureFlagSetting().setSecureFlag(false);
        assertFalse(menu.isPromoShown());
    }
}
