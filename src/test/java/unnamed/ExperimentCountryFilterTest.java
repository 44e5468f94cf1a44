package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Which countries an experiment's country filter lets in. */
public class ExperimentCountryFilterTest {
    private final Set<String> codes = new HashSet<>(Arrays.asList("SK", "cz"));

    @Test
    public void includeAndExcludeListsDecideByCountry() {
        assertTrue(RangeChecker.matches("sk", CountryFilter2.FilterMode.INCLUDE_COUNTRIES, codes));
        assertFalse(RangeChecker.matches("DE", CountryFilter2.FilterMode.INCLUDE_COUNTRIES, codes));
        assertFalse(RangeChecker.matches("CZ", CountryFilter2.FilterMode.EXCLUDE_COUNTRIES, codes));
        assertTrue(RangeChecker.matches("DE", CountryFilter2.FilterMode.EXCLUDE_COUNTRIES, codes));
        assertFalse(RangeChecker.matches(null, CountryFilter2.FilterMode.INCLUDE_COUNTRIES, codes));
        assertTrue(RangeChecker.matches("DE", CountryFilter2.FilterMode.NONE, codes));
    }
}
