package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries a form can choose from: a "choose one" prompt first, then every ISO 3166 country
 * by its name in the current language.
 */
public class CountryList {

    public static final String CHOOSE_ONE = "ChooseOne";

    public static class Country {
        public final String code;

        public Country(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public boolean isPrompt() {
            return CHOOSE_ONE.equals(code);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Country && ((Country) other).code.equals(code);
        }

        @Override
        public int hashCode() {
            return code.hashCode();
        }

        /** The name shown in a list: the prompt text, or the country's name. */
        @Override
        public String toString() {
            if (isPrompt()) {
                return ResourceHelper.getString2(PermissionConstants.idUpperQ3);
            }
            return new Locale("", code).getDisplayCountry();
        }
    }

    public static List<Country> getCountries() {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code));
        }
        final java.text.Collator collator = java.text.Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.toString(), b.toString()));
        countries.add(0, new Country(CHOOSE_ONE));
        return countries;
    }

    /**
     * The country of the code, any case; the prompt (the first entry) when none matches, null for
     * an empty list.
     */
    public static Country findCountry(List<Country> countries, String code) {
        if (code != null) {
            for (Country country : countries) {
                if (country.getCode().equalsIgnoreCase(code.trim())) {
                    return country;
                }
            }
        }
        return countries.isEmpty() ? null : countries.get(0);
    }
}
