package unnamed;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The user's country on the startup pages: the countries to pick from (a "choose one" prompt,
 * then every country with a name resource "country_xx", by name) and the stored user country.
 */
public class CountryViewModel extends ComponentBase {
    public static final Country CHOOSE_ONE = new Country(PermissionConstants.idUpperQ3, "ChooseOne");

    public List<Country> countries;

    /** The countries to pick from, the prompt first. */
    public List<Country> getCountries() {
        if (countries == null) {
            Context context = getApplicationContext();
            List<Country> found = new ArrayList<>();
            for (String code : Locale.getISOCountries()) {
                int nameRes = context.getResources().getIdentifier(
                        "country_" + code.toLowerCase(Locale.ROOT), "string", context.getPackageName());
                if (nameRes != 0) {
                    found.add(new Country(nameRes, code));
                }
            }
            final Collator collator = Collator.getInstance();
            Collections.sort(found, (a, b) -> collator.compare(context.getString(a.getNameRes()), context.getString(b.getNameRes())));
            found.add(0, CHOOSE_ONE);
            countries = found;
        }
        return countries;
    }

    /** The stored user country, or the prompt when none of the list is stored. */
    public Country getSelectedCountry() {
        String stored = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userCountry);
        for (Country country : getCountries()) {
            if (country.getCode().equalsIgnoreCase(stored)) {
                return country;
            }
        }
        return CHOOSE_ONE;
    }

    /** Stores the chosen country; no code (nothing was chosen) keeps the stored one. */
    public void setSelectedCountry(String code) {
        if (!StringUtils2.isBlank(code) && !CHOOSE_ONE.getCode().equals(code)) {
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.userCountry, code);
        }
    }

    public int getSelectedCountryResId() {
        return getSelectedCountry().getNameRes();
    }
}
