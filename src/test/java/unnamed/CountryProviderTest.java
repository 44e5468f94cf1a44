package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CountryProviderTest {

    /** The start stores this as the user country: the SIM's country first, then the network's. */
    @Test
    public void countryComesFromSimThenNetworkInUpperCase() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager)
                ServiceLocator2.getContext().getSystemService(Context.TELEPHONY_SERVICE));

        telephony.setSimCountryIso("sk");
        telephony.setNetworkCountryIso("at");
        assertEquals("SK", CountryProvider.getInstance().getCountry());

        telephony.setSimCountryIso("");
        assertEquals("AT", CountryProvider.getInstance().getCountry());
    }
}
