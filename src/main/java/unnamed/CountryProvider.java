package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The user's country as an upper-case ISO 3166 code: the SIM's country, else the network's, else
 * the country of the device locale ("" when none is known).
 */
public class CountryProvider {
    public static final CountryProvider instance = new CountryProvider();

    public static CountryProvider getInstance() {
        return instance;
    }

    public String getCountry() {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) ServiceLocator2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (StringUtils2.isBlank(country)) {
                    country = tm.getNetworkCountryIso();
                }
            }
        } catch (RuntimeException e) {
            Logger3.error(CountryProvider.class, e);
        }
        if (StringUtils2.isBlank(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }
}
