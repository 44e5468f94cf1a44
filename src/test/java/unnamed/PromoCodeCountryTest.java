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
 * The remote configuration's "Promo_code" entry offers the promo codes in the countries it names, or in all but
 * those it excludes; the promo code manager the app registers stores the answer for the user's country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoCodeCountryTest {

    private HandlerRegistry bus;

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        bus = TestComponents.startedBus(new GuardedFragment());
        SettingsAccess2.putValue(AppSettings2.userCountry, "de");
    }

    private void configure(final String promoEntry) {
        bus.dispatch(new ExecutableTask<>(PreferenceKeys2.REMOTE_CONFIGURATION_RELOADED, new PrefixedDataStore(null, false) {
            @Override
            public String getString(String key) {
                return "Promo_code".equals(key) ? promoEntry : null;
            }
        }));
    }

    @Test
    public void promoCodesFollowTheCountriesOfTheConfiguration() {
        configure("{\"promo-type\":\"include-countries\",\"countries\":\"AT,DE\"}");
        assertTrue(SettingsAccess2.getValue(AppSettings2.promoCodeAllowed));

        configure("{\"promo-type\":\"exclude-countries\",\"countries\":\"DE,AT\"}");
        assertFalse(SettingsAccess2.getValue(AppSettings2.promoCodeAllowed));

        configure("{\"promo-type\":\"include-countries\",\"countries\":\"AT,CH\"}");
        assertFalse(SettingsAccess2.getValue(AppSettings2.promoCodeAllowed));
    }
}
