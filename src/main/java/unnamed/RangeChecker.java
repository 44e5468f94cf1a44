package unnamed;

import java.util.Set;

/**
 * Country filter of an experiment: whether a country passes the filter's country list.
 */
public class RangeChecker {

    /**
     * INCLUDE_COUNTRIES passes only the listed countries, EXCLUDE_COUNTRIES all others; without a
     * filter every country passes. Codes compare without regard to case; an unknown country is
     * in no list.
     */
    public static boolean matches(String country, CountryFilter2.FilterMode mode, Set<String> countryCodes) {
        boolean listed = false;
        if (country != null && countryCodes != null) {
            for (String code : countryCodes) {
                if (country.equalsIgnoreCase(code)) {
                    listed = true;
                    break;
                }
            }
        }
        switch (mode) {
            case INCLUDE_COUNTRIES:
                return listed;
            case EXCLUDE_COUNTRIES:
                return !listed;
            default:
                return true;
        }
    }
}
